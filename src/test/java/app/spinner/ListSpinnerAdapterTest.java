package app.spinner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.AppHelper;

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
public class ListSpinnerAdapterTest {

    /** For each selected entry (first, middle, last) the drop-down lists all the others, in order. */
    @Test
    public void dropDownHidesTheSelectedEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] fonts = activity.getResources().getStringArray(R.array.font_values);
        // Selecting the first, middle and last entries checks that rows shift around the hidden
        // entry.
        for (int selected = 0; selected < fonts.length; selected++) {
            Spinner spinner = spinner(activity, selected, null);
            List<String> others = new ArrayList<>(Arrays.asList(fonts));
            // remove(int) removes by index, not by the string.
            others.remove(selected);
            assertEquals(fonts[selected], spinner.getText().toString());
            assertEquals(others, openRows(spinner));
        }
    }

    /** A spinner on the activity's screen, filled with the font names as the settings screens do. */
    static Spinner spinner(Activity activity, int selected, SelectionListener listener) {
        Spinner spinner = new Spinner(activity);
        activity.setContentView(spinner);
        // selected is a position in the full list. The listener may be null.
        new AppHelper().setupSpinner(activity, spinner, R.array.font_values, selected, listener);
        return spinner;
    }

    /** Opens the drop-down and returns the texts of its rows. */
    static List<String> openRows(Spinner spinner) {
        spinner.performClick();
        // Idling lets the drop-down lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = spinner.listView;
        List<String> texts = new ArrayList<>();
        // Only child rows that are laid out are read.
        for (int i = 0; i < rows.getChildCount(); i++) texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        return texts;
    }
}
