/*
 * Plays the video whose id arrives in the "video" intent extra inside an AparatView, but only
 * after checking for a usable network. With no network, it hides the player and shows a dialog
 * instead. In that dialog, retry is handled by AparatRecreateListener, which is given this
 * activity, and close has no listener. The secure-window flag is on unless the "flag_secure"
 * preference is set to false.
 */
package com.zalbefen.ui;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import app.ui.handlers.AparatRecreateListener;
import app.dialog.MessageDialog;

import com.codegames.aparatview.AparatView;

import app.crypto.strings.StringDecryptor;

import ir.ketabcheh.demo.R;

import app.locale.BaseActivity;

public final class ActivityAparat extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aparat);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is true, so FLAG_SECURE is applied when the preference was never saved.
        if (prefs.getBoolean("flag_secure", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        AparatView aparatView = findViewById(R.id.aparat_view);
        String id = getIntent().getStringExtra("video");

        // Online only when the active network runs over cellular or Wi-Fi
        boolean connected = true;
        // The service name is produced by StringDecryptor at run time, and the cast requires the
        // returned object to be a ConnectivityManager.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(StringDecryptor.decryptString(-18677784187655L));
        // From API 23 on, getActiveNetwork plus transport checks are used; older releases fall
        // back to NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = manager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                // An active network that is neither cellular nor Wi-Fi, such as Ethernet only, or
                // one that is gone before its capabilities are read, counts as offline here.
                if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connected = false;
                }
            } else {
                connected = false;
            }
        } else {
            // On this older path any connected network type counts as online, not only cellular or
            // Wi-Fi.
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                connected = false;
            }
        }

        if (connected) {
            // The id is passed on unchecked; a missing extra gives null here.
            aparatView.setVideoId(id);
        } else {
            aparatView.setVisibility(View.GONE);
            MessageDialog dialog = new MessageDialog(this);
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setTitle(R.string.error);
            dialog.setMessage(R.string.no_internet);
            dialog.setPositiveButton(R.string.retry, new AparatRecreateListener(this));
            dialog.setNegativeButton(R.string.close, null);
            dialog.show();
        }
    }
}
