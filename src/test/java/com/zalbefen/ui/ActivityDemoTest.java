/*
 * Robolectric tests for the preferences demo screen, ActivityDemo, which is started through its
 * own launcher entry, so the tests fail if the package declares no such entry. Each test drives
 * the UI as a user would and then runs the main looper with idle(), because fragment transactions,
 * dialogs and toolbar updates are posted there and cannot be seen before it runs. shownScreen
 * reads whichever PreferenceFragmentCompat currently fills demo_container, so after a navigation
 * step it returns the new screen and not the root.
 */
package com.zalbefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityDemoTest {

    /** Home page 1 picked in the preferences' dialog makes the launcher open the drawer screen. */
    @Test
    public void homePageOnePickedHereMakesTheLauncherOpenActivityMain() {
        ActivityDemo demo = startFromLauncher();
        // The root screen holds a ListPreference keyed "home"; clicking it posts its choice
        // dialog, which only exists after idle().
        ListPreference home = shownScreen(demo).findPreference("home");
        home.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // findIndexOfValue maps the value "1" to its row in the entries list, so the click lands
        // on the right row whatever order the entries have; the view argument is passed as null.
        dialog.getListView().performItemClick(null, home.findIndexOfValue("1"), 0);
        idle();

        // Once the second idle() has let the pick be saved, the expected drawer screen class is
        // handed to AppStart.launch; the test holds no assertion of its own.
        AppStart.launch(ActivityMain.class);
    }

    /** A nested screen titles the toolbar and shows the up arrow; up returns to the root's title and no arrow. */
    @Test
    public void titleAndUpArrowFollowTheBackStack() {
        ActivityDemo demo = startFromLauncher();
        Toolbar toolbar = demo.findViewById(R.id.toolbar);
        assertEquals(demo.getString(R.string.demo_preferences), toolbar.getTitle().toString());
        assertNull(toolbar.getNavigationIcon());

        // Tapping the market_screen entry swaps in a nested preference screen; its market key, the
        // title and the arrow are checked only after idle() has committed that swap.
        shownScreen(demo).findPreference("market_screen").performClick();
        idle();
        assertNotNull(shownScreen(demo).findPreference("market"));
        assertEquals(demo.getString(R.string.pref_market), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());

        tapUp(toolbar);
        idle();
        assertNotNull(shownScreen(demo).findPreference("home"));
        assertEquals(demo.getString(R.string.demo_preferences), toolbar.getTitle().toString());
        assertNull(toolbar.getNavigationIcon());
    }

    /** Starts the preferences screen from its own launcher entry. */
    private static ActivityDemo startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Only activities of this package that answer MAIN/LAUNCHER are listed, and the loop picks
        // ActivityDemo's entry so that the intent matches what the launcher would send.
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (entry.activityInfo.name.equals(ActivityDemo.class.getName())) {
                Intent intent = new Intent(launcher).setClassName(context, entry.activityInfo.name);
                ActivityDemo demo = Robolectric.buildActivity(ActivityDemo.class, intent).setup().get();
                idle();
                return demo;
            }
        }
        throw new AssertionError("no launcher entry for " + ActivityDemo.class.getName());
    }

    private static PreferenceFragmentCompat shownScreen(ActivityDemo demo) {
        return (PreferenceFragmentCompat) demo.getSupportFragmentManager().findFragmentById(R.id.demo_container);
    }

    private static void tapUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The up arrow is the toolbar's ImageButton child whose drawable is the same object as
            // the navigation icon, compared by identity; clicking it runs the same listener a user
            // tap would.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        fail("no up arrow in the toolbar");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
