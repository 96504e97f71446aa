/*
 * Tests ActivitySplash and where it forwards. splash() builds it from a MAIN/LAUNCHER intent, and
 * started() reads the class of the next started activity, or null when nothing has started yet.
 * Preferences set through AppStart choose the progress view, whether the splash waits before it
 * forwards, and which of three home pages it opens. The home-page test and the Back test then
 * advance looper time to see the delayed forward.
 */
package com.zalbefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.github.ybq.android.spinkit.style.Pulse;
import com.github.ybq.android.spinkit.style.RotatingCircle;
import com.github.ybq.android.spinkit.style.RotatingPlane;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.github.ybq.android.spinkit.style.WanderingCubes;
import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    /** The launcher's splash opens the default home page, which shows its parts. */
    @Test
    public void launcherOpensHomeWithToolbarTabsAndList() {
        // No home preference is set here and ActivityHome is expected; backIsIgnored sees the
        // splash forward to the same class.
        ActivityHome home = AppStart.launch(ActivityHome.class);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        BottomNavigationView tabs = home.findViewById(R.id.nav_view);
        assertEquals(4, tabs.getMenu().size());
        assertEquals(R.id.navigation_home, tabs.getSelectedItemId());
        NavDestination destination = Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination();
        // The toolbar title must equal the label of the current navigation destination, so it
        // follows the nav graph and not a fixed string.
        assertEquals(destination.getLabel().toString(), toolbar.getTitle().toString());
        RecyclerView list = home.findViewById(R.id.home_recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    private static ActivitySplash splash() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * splash_progress picks the progress view: 0 none, 1 the material circle, 2 the horizontal bar,
     * 3..14 the spinner with its sprite.
     */
    @Test
    public void splashProgressPreferencePicksTheProgressView() {
        Class<?>[] sprites = {RotatingPlane.class, DoubleBounce.class, Wave.class, WanderingCubes.class, Pulse.class,
            ChasingDots.class, ThreeBounce.class, Circle.class, CubeGrid.class, FadingCircle.class, FoldingCube.class,
            RotatingCircle.class};
        // Indexed by style, so index 0 stays unused; style 3 maps to sprites[0], RotatingPlane,
        // and style 14 to sprites[11], RotatingCircle.
        ProgressBar[] bars = new ProgressBar[15];
        for (int style = 0; style <= 14; style++) {
            AppStart.preference("splash_progress", style);
            LinearLayout holder = splash().findViewById(R.id.progress);
            // Style 0 leaves the holder empty, and every other style adds exactly one view.
            assertEquals(style == 0 ? 0 : 1, holder.getChildCount());
            if (style > 0) bars[style] = (ProgressBar) holder.getChildAt(0);
            if (style >= 3) assertSame(sprites[style - 3], ((SpinKitView) bars[style]).getIndeterminateDrawable().getClass());
        }
        assertFalse(bars[1] instanceof SpinKitView);
        assertFalse(bars[2] instanceof SpinKitView);
        // Style 1 is an indeterminate circle with no progress drawable and style 2 is a bar with
        // one; neither is a SpinKitView.
        assertTrue(bars[1].isIndeterminate());
        assertNull(bars[1].getProgressDrawable());
        assertNotNull(bars[2].getProgressDrawable());
    }

    /** home 1, 2, 3 open ActivityMain, ActivityHome, ActivityMenu; at once when splash is off. */
    @Test
    public void homePreferencePicksTheHomePageAndSplashOffStartsAtOnce() {
        Class<?>[] homes = {ActivityMain.class, ActivityHome.class, ActivityMenu.class};
        // With splash off, the forward happens during setup, so started() sees it at once and the
        // splash is already finishing.
        AppStart.preference("splash", false);
        for (int home = 1; home <= 3; home++) {
            AppStart.preference("home", home);
            ActivitySplash splash = splash();
            // home 1 maps to homes[0], ActivityMain, and home 3 to homes[2], ActivityMenu.
            assertEquals(homes[home - 1].getName(), started(splash));
            assertTrue(splash.isFinishing());
        }
        // home is still 3 from the loop. With splash on, nothing starts at first, and 2000 ms of
        // looper time brings the start of ActivityMenu.
        AppStart.preference("splash", true);
        ActivitySplash splash = splash();
        assertNull(started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(ActivityMenu.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    /** Back on the splash is ignored: it stays and still forwards to the home page. */
    @Test
    public void backIsIgnored() {
        ActivitySplash splash = splash();
        // A full down/up Back pair goes through dispatchKeyEvent, the path a hardware key takes.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // Ten seconds of looper time covers the splash delay, so the forward still happens after
        // Back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(ActivityHome.class.getName(), started(splash));
    }
}
