/*
 * Shows a splash screen, then opens the start screen chosen by the market settings. It can either
 * wait a configurable delay or open that screen at once. Preferences control how many progress
 * views are shown and whether a full-screen splash image replaces the header and content. The
 * target intent sits in a shared holder, so the delayed SplashLaunchTask can read it later.
 */
package com.zalbefen.ui;

import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.ui.handlers.SplashLaunchTask;
import app.locale.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Ref;

import ir.ketabcheh.demo.R;

public final class ActivitySplash extends BaseActivity {

    public final AppHelper appHelper = new AppHelper();
    public final MarketSettings marketSettings = new MarketSettings(this);

    public static final int DEFAULT_ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (marketSettings.isFlagSecureEnabled()) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        appHelper.applyNavigationBarColor(this, getWindow());
        // The number passed for the progress view comes from "splash_progress" and defaults to 9.
        appHelper.addProgressView(this, findViewById(R.id.progress), marketSettings.getIntPreference("splash_progress", 9));

        // When on, the splash image fills the whole background and the header and content views
        // are removed from the layout.
        if (PreferenceManager.getDefaultSharedPreferences(marketSettings.context).getBoolean("splash_fullscreen", false)) {
            findViewById(R.id.splash).setBackground(getResources().getDrawable(R.mipmap.splash, getTheme()));
            findViewById(R.id.splash_header).setVisibility(View.GONE);
            findViewById(R.id.splash_content).setVisibility(View.GONE);
        }

        // Ref.ObjectRef gives SplashLaunchTask a holder for the intent chosen by the switch below.
        Ref.ObjectRef intentRef = new Ref.ObjectRef<Intent>();
        switch (marketSettings.getHomePage()) {
            case 1:
                intentRef.element = new Intent(this, ActivityMain.class);
                break;
            case 2:
                intentRef.element = new Intent(this, ActivityHome.class);
                break;
            case 3:
                intentRef.element = new Intent(this, ActivityMenu.class);
                break;
        }

        if (PreferenceManager.getDefaultSharedPreferences(marketSettings.context).getBoolean("splash", true)) {
            // The delay comes from "splash_time", 2000 ms by default; the task receives the
            // activity and the intent holder.
            new Handler(Looper.getMainLooper()).postDelayed(new SplashLaunchTask(ActivitySplash.this, intentRef), marketSettings.getIntPreference("splash_time", 2000));
        } else {
            startActivity((Intent) intentRef.element);
            // Finishing keeps the splash out of the back stack once the next screen opens.
            finish();
        }
    }

    @Override
    public void onBackPressed() {}

}
