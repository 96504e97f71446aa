/*
 * Runs the main screen, where a navigation drawer and a row of buttons lead to the list,
 * favorites, settings, about, rating and search. Each button's listener class is also reused by
 * handleNavigationItem for the matching drawer item, so both paths run the same action.
 * Preferences and MarketSettings decide whether the drawer, header, rate row and more-apps item
 * appear. onBackPressed reads drawerOpen; this class never writes it, and DrawerStateListener is
 * the drawer listener registered with the activity.
 */
package com.zalbefen.ui;

import app.ui.handlers.DrawerStateListener;
import app.ui.handlers.FavoritesOpenClickListener;
import app.ui.handlers.MenuOpenClickListener;
import app.ui.handlers.MainNavigationListener;
import app.ui.handlers.MainSettingsClickListener;
import app.ui.handlers.MarketDownloadClickListener;
import app.ui.handlers.OpenContentListener;
import app.ui.handlers.MarketClickListener;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.settings.PageDatabase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

import app.locale.BaseActivity;

public final class ActivityMain extends BaseActivity {
    /**
     * The activity itself, kept as a field so that static and listener code holding the activity
     * can use it as a context.
     */
    public final Context context = this;
    public final AppHelper appHelper = new AppHelper();
    public final MarketSettings settings = new MarketSettings(this);
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView headerImage;
    public LinearLayout rateLayout;
    public boolean drawerOpen;
    public CoordinatorLayout coordinatorLayout;

    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it, with animation; otherwise AppHelper handles
        // the back press using the coordinator layout.
        if (this.drawerOpen) {
            this.drawerLayout.closeDrawer(GravityCompat.START, true);
        } else {
            this.appHelper.handleBackPress(this, this.context, this.coordinatorLayout);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(this.context, ActivitySearch.class));
            return true;
        }

        // Any item other than search falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (settings.isFlagSecureEnabled())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        this.coordinatorLayout = findViewById(R.id.activity_main_layout);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.headerImage = findViewById(R.id.header);
        this.rateLayout = findViewById(R.id.rate_layout);

        this.appHelper.applyNavigationBarColor(this.context, this.getWindow());
        this.appHelper.showChangelog(this, this.context);
        // Both accessibility strings for opening and closing are the app name; syncState matches
        // the toolbar icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.findViewById(R.id.toolbar), R.string.app_name, R.string.app_name);
        this.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Preferences are the default ones for the context stored in MarketSettings.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.settings.context);
        // "drawer" defaults to true; when it is false, the locked-closed mode keeps the drawer shut
        // and the indicator icon is removed.
        if (!prefs.getBoolean("drawer", true)) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toggle.setDrawerIndicatorEnabled(false);
        }

        PageDatabase dataBase = new PageDatabase(this);

        // "header" also defaults to true, so the header image is hidden only when it is explicitly
        // false.
        if (!prefs.getBoolean("header", true)) {
            headerImage.setVisibility(View.GONE);
        }

        if (!this.settings.isMarketRateEnabled()) {
            rateLayout.setVisibility(View.GONE);
        }

        this.navigationView = this.findViewById(R.id.nav_view);
        // The more-apps item is hidden rather than removed, so its id still exists in the menu.
        if (!this.settings.isMarketAppsEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_more_apps).setVisible(false);
        }

        // The navigation listener and the drawer state listener are both built with this activity.
        this.navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));
        this.drawerLayout.addDrawerListener(new DrawerStateListener(this));
        Button listBtn = this.findViewById(R.id.list_btn);
        listBtn.setOnClickListener(new MenuOpenClickListener(this));
        this.findViewById(R.id.about).setOnClickListener(new OpenContentListener(this));
        this.findViewById(R.id.settings).setOnClickListener(new MainSettingsClickListener(this));
        this.findViewById(R.id.rate).setOnClickListener(new MarketClickListener(this));
        this.findViewById(R.id.fav).setOnClickListener(new FavoritesOpenClickListener(this));
    }

    /**
     * Runs the action of a drawer item (the same actions as the buttons and the search menu of this
     * screen), then closes the drawer. An item it does not know returns false.
     */
    public static boolean handleNavigationItem(ActivityMain activity, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_list) {
            // Each button listener is called with a null view, so it is reused here without a
            // click source.
            new MenuOpenClickListener(activity).onClick(null);
        } else if (id == R.id.nav_favorites) {
            new FavoritesOpenClickListener(activity).onClick(null);
        } else if (id == R.id.nav_settings) {
            new MainSettingsClickListener(activity).onClick(null);
        } else if (id == R.id.nav_about) {
            new OpenContentListener(activity).onClick(null);
        } else if (id == R.id.nav_rate) {
            new MarketClickListener(activity).onClick(null);
        } else if (id == R.id.nav_more_apps) {
            // Opens the developer's page in the market; without a handler the same snackbar as the
            // rate button offers the market's web page.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.settings.getDeveloperLink())));
            } catch (Exception e) {
                // The market name is formatted into the intent_not_found string, and the
                // snackbar's download action uses MarketDownloadClickListener.
                Snackbar.make(activity.coordinatorLayout, String.format(activity.getString(R.string.intent_not_found), activity.settings.getMarketName()),
                        Snackbar.LENGTH_LONG).setAction(R.string.download, new MarketDownloadClickListener(activity)).show();
            }
        } else if (id == R.id.nav_search) {
            activity.startActivity(new Intent(activity.context, ActivitySearch.class));
        } else {
            // An unknown item returns before the drawer is closed, so the drawer stays open.
            return false;
        }
        // Every handled item closes the drawer, including when the more-apps item only showed the
        // snackbar.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
