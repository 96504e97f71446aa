/*
 * Hosts the app's bottom-navigation home screen, in which the nav_host_fragment switches between
 * four top-level destinations: home, favorites, search and settings. The secure-window flag is on
 * unless the "flag_secure" preference is false. After the toolbar and navigation are wired, the
 * navigation bar is coloured and AppHelper shows the changelog.
 */
package com.zalbefen.ui;

import app.settings.AppHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.ketabcheh.demo.R;

import app.locale.BaseActivity;

public final class ActivityHome extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("flag_secure", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        BottomNavigationView navView = findViewById(R.id.nav_view);

        // These four destinations count as top level, so the toolbar shows no Up arrow on any of
        // them.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(R.id.navigation_home, R.id.navigation_favorites, R.id.navigation_search, R.id.navigation_settings);
        AppBarConfiguration appBarConfiguration = builder.build();

        // The nav controller can only be found after setContentView has inflated
        // nav_host_fragment.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // setSupportActionBar must run first, because the toolbar title then follows the current
        // destination.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryVariant));

        // The activity is passed both as the activity and as the context.
        new AppHelper().showChangelog(this, this);
    }
}
