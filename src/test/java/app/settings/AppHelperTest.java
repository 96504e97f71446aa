/*
 * Walks the "exit" preference through its values 0 to 5, each on a freshly launched home screen.
 * For each value it presses Back, then checks whether the activity finishes, which dialog, toast
 * or snackbar appears, and that confirming ends the activity. Each Back idles the main looper, so
 * posted work such as showing a dialog or snackbar is done before the asserts.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalbefen.ui.ActivityHome;

import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    /**
     * Back on the home screen runs the exit mode of preference "exit": 0 finishes, 1 asks in an
     * AlertDialog, 2 in the message dialog, 4 through a snackbar action; 3 (toast) and 5
     * (snackbar) finish on a second press within two seconds only.
     */
    @Test
    public void backRunsTheExitModeOfThePreference() {
        for (int mode = 0; mode <= 5; mode++) {
            AppStart.preference("exit", mode);
            ActivityHome home = AppStart.launch(ActivityHome.class);
            // Shown dialogs pile up across launches, so the count is taken before Back and
            // compared after.
            int dialogs = ShadowDialog.getShownDialogs().size();
            back(home);
            assertEquals("mode " + mode, mode == 0, home.isFinishing());
            // Only modes 1 and 2 add one dialog; for example, with 3 earlier dialogs, mode 2
            // expects 4.
            assertEquals(mode == 1 || mode == 2 ? dialogs + 1 : dialogs, ShadowDialog.getShownDialogs().size());
            if (mode == 1 || mode == 2) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                TextView title = dialog.findViewById(R.id.alertTitle);
                // Mode 1 titles the dialog with R.string.exit and mode 2 with
                // R.string.exit_message, while both use the same negative button text.
                assertEquals(home.getString(mode == 1 ? R.string.exit : R.string.exit_message), title.getText().toString());
                assertEquals(home.getString(R.string.exit_neg), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
                // The positive button confirms, and idling lets the finish happen before the final
                // assert.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            } else if (mode == 4) {
                assertEquals(home.getString(R.string.exit_message), snackbarText(home));
                // In mode 4 the snackbar's action is the confirmation.
                home.findViewById(R.id.snackbar_action).performClick();
            } else if (mode != 0) {
                // Mode 3 shows the hint as a toast and mode 5 as a snackbar, with the same text.
                assertEquals(home.getString(R.string.exit_toast), mode == 3 ? ShadowToast.getTextOfLatestToast() : snackbarText(home));
                // A second press after the two seconds counts as a first press again.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
                back(home);
                // At 2100 ms the first press has expired, so this press only shows the hint again.
                assertFalse("mode " + mode, home.isFinishing());
                back(home);
            }
            assertTrue("mode " + mode, home.isFinishing());
        }
    }

    private static void back(ActivityHome home) {
        home.onBackPressed();
        // Idling runs whatever the Back handling posted, so dialogs, toasts and snackbars exist
        // when the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String snackbarText(ActivityHome home) {
        TextView text = home.findViewById(R.id.snackbar_text);
        return text.getText().toString();
    }
}
