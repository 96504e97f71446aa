/*
 * Routes navigation drawer selections to ActivityMain.handleNavigationItem and returns its
 * boolean. NavigationView uses that boolean to decide whether to show the item as selected.
 */
package app.ui.handlers;

import android.view.MenuItem;

import com.zalbefen.ui.ActivityMain;
import com.google.android.material.navigation.NavigationView;

public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final ActivityMain activity;

    public MainNavigationListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return ActivityMain.handleNavigationItem(this.activity, menuItem);
    }
}
