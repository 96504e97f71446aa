/*
 * Checks the bottom navigation of ActivityHome. For each tab in turn it clicks the tab, idles the
 * main looper so the navigation transaction commits, and then reads the fragment shown by the nav
 * host and the toolbar title.
 */
package com.zalbefen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalbefen.fragment.FragmentHome;
import com.zalbefen.fragment.FragmentSearch;
import com.zalbefen.fragment.FragmentSettings;

import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    /**
     * Each bottom tab shows its fragment and the action bar takes the tab's title. The
     * favourites tab is left out: its fragment queries the database, whose name is a hidden string.
     */
    @Test
    public void eachTabShowsItsFragmentAndTitle() {
        ActivityHome home = AppStart.launch(ActivityHome.class);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The three arrays are parallel: index i gives a tab id, the fragment class it must show
        // and the string that must title the toolbar. For example, index 2 pairs navigation_home
        // with FragmentHome and app_name.
        int[] tabs = {R.id.navigation_search, R.id.navigation_settings, R.id.navigation_home};
        Class<?>[] fragments = {FragmentSearch.class, FragmentSettings.class, FragmentHome.class};
        int[] titles = {R.string.title_search, R.string.title_settings, R.string.app_name};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(R.id.nav_view).findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The navigation host is a fragment whose child manager holds the destinations; its
            // primary navigation fragment is the one shown now.
            FragmentManager host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
            Fragment shown = host.getPrimaryNavigationFragment();
            assertEquals(fragments[i], shown.getClass());
            assertEquals(home.getString(titles[i]), toolbar.getTitle().toString());
        }
    }
}
