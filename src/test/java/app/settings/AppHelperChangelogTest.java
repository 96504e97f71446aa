/*
 * Launches the home screen under Robolectric and checks when the changelog dialog appears. It
 * seeds "changelogVersion" in the "com.michaelflisar.changelog" preferences relative to the
 * package's versionCode. A dialog counts as shown when a fragment tagged with ChangelogDialog's
 * class name exists. A stored version one below the current one counts as an upgrade, and no
 * stored version counts as a fresh install.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.changelog.ChangelogDialog;

import com.zalbefen.ui.ActivityHome;

import ir.ketabcheh.demo.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppHelper.showChangelog, as the home page runs it at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperChangelogTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The store where the last-seen version lives; the tests write it before a launch and read it
     * after.
     */
    private final SharedPreferences seen = context.getSharedPreferences("com.michaelflisar.changelog", Context.MODE_PRIVATE);

    /** After an upgrade the dialog shows the new version's rows, once. */
    @Test
    public void upgradeShowsTheChangesOnce() {
        // One below the installed version, for example 4 when versionCode is 5, makes this launch
        // an upgrade.
        seen.edit().putInt("changelogVersion", currentVersion() - 1).commit();

        DialogFragment dialog = changelog(AppStart.launch(ActivityHome.class));
        TextView message = dialog.requireDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("نخستین نسخه کتاب"));

        // The first launch stored the current version, so a second launch finds nothing new and
        // adds no dialog.
        assertNull(changelog(AppStart.launch(ActivityHome.class)));
    }

    /** A fresh install shows nothing but stores the version; with `changelog` off nothing happens. */
    @Test
    public void freshInstallOrSwitchedOffShowsNothing() {
        assertNull(changelog(AppStart.launch(ActivityHome.class)));
        // Nothing was stored, so no dialog, yet the current version is written.
        assertEquals(currentVersion(), seen.getInt("changelogVersion", -1));

        seen.edit().putInt("changelogVersion", currentVersion() - 1).commit();
        AppStart.preference("changelog", false);
        assertNull(changelog(AppStart.launch(ActivityHome.class)));
        // The downgraded version is left untouched, so with the preference off the check never
        // ran.
        assertEquals(currentVersion() - 1, seen.getInt("changelogVersion", -1));
    }

    private static DialogFragment changelog(ActivityHome home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(ChangelogDialog.class.getName());
    }

    private int currentVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Without its own package info no version comparison means anything, so the test fails
            // at once.
            throw new AssertionError(e);
        }
    }
}
