/*
 * Clicks every drop-down row of the app's Spinner for every selected entry, using the font_values
 * array and the helpers in ListSpinnerAdapterTest. The drop-down leaves out the selected entry, so
 * each row index maps back to the full list by skipping it. The listener, the spinner's state and
 * the reopened list must all agree on that mapping.
 */
package app.spinner;

import static app.spinner.ListSpinnerAdapterTest.openRows;
import static app.spinner.ListSpinnerAdapterTest.spinner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;

import ir.ari.spinner.Spinner;
import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerItemClickListenerTest {

    /**
     * Clicking a drop-down row reports the entry's full-list position to the listener, shows the
     * entry, closes the drop-down, and the next drop-down hides the new pick — for every selected
     * entry and every row.
     */
    @Test
    public void rowClickSelectsTheEntryAtItsFullListPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] fonts = activity.getResources().getStringArray(R.array.font_values);
        for (int selected = 0; selected < fonts.length; selected++) {
            for (int row = 0; row < fonts.length - 1; row++) {
                // Rows before the selected entry keep their index and later rows move up by one;
                // for example, selected 2 and row 2 give entry 3.
                int expected = row < selected ? row : row + 1;
                // A one-slot array so the lambda can write the reported position; -1 means no
                // report.
                int[] reported = {-1};
                // A new spinner for each case, so every case starts from its own selection.
                Spinner spinner = spinner(activity, selected, (s, view, position, id) -> reported[0] = position);
                openRows(spinner);
                ListView rows = spinner.listView;
                rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));

                String at = "selected " + selected + ", row " + row;
                assertEquals(at, expected, reported[0]);
                assertEquals(at, expected, spinner.getSelectedIndex());
                assertEquals(at, fonts[expected], spinner.getText().toString());
                assertFalse(at, spinner.popupWindow.isShowing());
                List<String> others = new ArrayList<>(Arrays.asList(fonts));
                others.remove(expected);
                // The reopened drop-down now leaves out the entry that was just picked.
                assertEquals(at, others, openRows(spinner));
            }
        }
    }
}
