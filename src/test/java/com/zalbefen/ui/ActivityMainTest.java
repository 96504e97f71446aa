/*
 * Robolectric tests for the drawer home page, ActivityMain, which start() reaches by setting
 * preference home to "1" before launching it. One test walks the drawer through open, Back and
 * item selection. A second maps each drawer item, each button and the search menu item to the
 * activity or intent it starts, and a third checks what the drawer, header and market preferences
 * hide. Starts are read back through target(), which takes Robolectric's record of started
 * activities one intent at a time.
 */
package com.zalbefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.settings.MarketSettings;
import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    private static ActivityMain start() {
        AppStart.preference("home", "1");
        return AppStart.launch(ActivityMain.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the drawer's slide run to its end. Robolectric draws no frames, so the frame-by-frame
     * computeScroll() that drawing calls is called here as time passes.
     */
    private static void slide(DrawerLayout drawer) {
        for (int frame = 0; frame < 100; frame++) {
            // 100 frames of 16 ms move the clock about 1.6 s, which the test treats as long enough
            // for a full open or close slide.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** The drawer opens, Back closes it, an item opens its screen and closes it; Back exits. */
    @Test
    public void drawerOpensBackClosesItAnItemOpensItsScreenBackExits() {
        AppStart.preference("exit", "0");
        ActivityMain main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        drawer.openDrawer(GravityCompat.START);
        slide(drawer);
        // drawerOpen is a field of ActivityMain; the test checks that it follows the slide
        // alongside the layout's own state.
        assertTrue(main.drawerOpen);
        // With the drawer open, Back only closes it and the activity stays.
        main.onBackPressed();
        slide(drawer);
        assertFalse(main.drawerOpen);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START);
        slide(drawer);
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        slide(drawer);
        // Choosing the settings item starts ActivitySettings, whose class is handed to
        // AppStart.follow, and it also closes the drawer, as the next assertion checks.
        AppStart.follow(main, ActivitySettings.class);
        assertFalse(main.drawerOpen);

        // With preference exit at "0" and the drawer closed, Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Each drawer item, each button and the search menu item start their targets. */
    @Test
    public void itemsButtonsAndSearchStartTheirTargets() {
        ActivityMain main = start();
        MarketSettings market = new MarketSettings(main);
        // Implicit intents are compared as action plus data. Rating uses EDIT with the market's
        // rating URL and more apps uses VIEW with the developer link, both read from a
        // MarketSettings built on this activity.
        String rate = "android.intent.action.EDIT " + market.getRatingUrl();
        String apps = Intent.ACTION_VIEW + " " + market.getDeveloperLink();
        // The about entry opens ActivityContent as a page with id 1, so target() appends the
        // extras, giving "com.zalbefen.ui.ActivityContent page=true id=1".
        String content = ActivityContent.class.getName() + " page=true id=1";
        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_list, R.id.nav_favorites, R.id.nav_settings, R.id.nav_about,
                R.id.nav_rate, R.id.nav_more_apps, R.id.nav_search};
        String[] itemTargets = {ActivityMenu.class.getName(), ActivityFavorites.class.getName(),
                ActivitySettings.class.getName(), content, rate, apps, ActivitySearch.class.getName()};
        // items and itemTargets are parallel. performIdentifierAction returns true only when the
        // menu handled the item, and target() then takes the start it caused, so the next item
        // sees only its own start.
        for (int i = 0; i < items.length; i++) {
            assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
            assertEquals(itemTargets[i], target(main));
        }

        // The buttons on the page match the first five drawer items and must start the same
        // targets.
        int[] buttons = {R.id.list_btn, R.id.fav, R.id.settings, R.id.about, R.id.rate};
        String[] buttonTargets = {ActivityMenu.class.getName(), ActivityFavorites.class.getName(),
                ActivitySettings.class.getName(), content, rate};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(main.findViewById(buttons[i]).performClick());
            assertEquals(buttonTargets[i], target(main));
        }

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.search, 0));
        assertEquals(ActivitySearch.class.getName(), target(main));
    }

    /** What {@code main} started last: its class (and the reader's extras), or action and data. */
    private static String target(ActivityMain main) {
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // No component means an implicit intent, reported as its action and data URI.
        if (started.getComponent() == null) return started.getAction() + " " + started.getData();
        String name = started.getComponent().getClassName();
        // Only starts that carry a page extra get the extras appended; an absent id reads as 0.
        if (started.hasExtra("page")) {
            name += " page=" + started.getBooleanExtra("page", false) + " id=" + started.getIntExtra("id", 0);
        }
        return name;
    }

    /** `drawer`, `header` and the market's rate/apps flags hide what they name. */
    @Test
    public void preferencesHideDrawerHeaderRateAndMoreApps() {
        AppStart.preference("drawer", false);
        AppStart.preference("header", false);
        AppStart.preference("cafebazaar_rate", false);
        AppStart.preference("cafebazaar_apps", false);
        ActivityMain main = start();

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // With drawer off, the drawer is locked closed and the toolbar has no navigation icon to
        // open it.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals(View.GONE, main.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rate_layout).getVisibility());
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_more_apps).isVisible());
        // Only rate_layout and the more-apps item are hidden; the drawer's rate item is asserted
        // to stay visible.
        assertTrue(nav.getMenu().findItem(R.id.nav_rate).isVisible());
    }
}
