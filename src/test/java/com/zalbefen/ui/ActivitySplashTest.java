package com.zalbefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    /** Job 1: the launcher's splash opens the default home page, which shows its parts. */
    @Test
    public void launcherOpensHomeWithToolbarTabsAndList() {
        ActivityHome home = AppStart.launch(ActivityHome.class);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        BottomNavigationView tabs = home.findViewById(R.id.nav_view);
        assertEquals(4, tabs.getMenu().size());
        assertEquals(R.id.navigation_home, tabs.getSelectedItemId());
        NavDestination destination = Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination();
        assertEquals(destination.getLabel().toString(), toolbar.getTitle().toString());
        RecyclerView list = home.findViewById(R.id.home_recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
