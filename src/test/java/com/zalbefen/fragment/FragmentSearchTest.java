/*
 * Opens the search tab through ActivityHome's bottom navigation and drives FragmentSearch's text
 * field, done button and two tab layouts. Results are read from snackbars inside the fragment's
 * coordinator layout, and from the drawable resource each tab background was created from. The
 * done button and the keyboard's search action each check the text for emptiness, length and
 * single letters.
 */
package com.zalbefen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbefen.ui.ActivityHome;

import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentSearchTest {

    private static FragmentSearch openSearchTab() {
        ActivityHome home = AppStart.launch(ActivityHome.class);
        home.findViewById(R.id.navigation_search).performClick();
        // Idling lets navigation swap in the search fragment before the selected item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_search, ((BottomNavigationView) home.findViewById(R.id.nav_view)).getSelectedItemId());
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The search fragment is the NavHostFragment's primary navigation fragment, reached
        // through its child manager.
        return (FragmentSearch) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The snackbar text shown in the search page now, or null when none is shown. */
    private static String snackbar(FragmentSearch search) {
        // Half a second lets the snackbar post its view before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView text = search.coordinatorLayout.findViewById(R.id.snackbar_text);
        // Null means no snackbar view is in the layout.
        return text == null ? null : text.getText().toString();
    }

    private static int resId(View view) {
        // Robolectric records which drawable resource a background came from, so the selected and
        // plain tab styles can be told apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The keyboard's search action and the done button reject bad input with a snackbar. */
    @Test
    public void searchActionsRejectEmptyShortAndOneLetterInput() {
        FragmentSearch search = openSearchTab();

        // Only spaces still count as empty, so surrounding spaces are ignored before the check.
        search.inputSearch.setText("   ");
        search.inputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_input_empty), snackbar(search));

        search.inputSearch.setText("ab");
        search.doneButton.performClick();
        // Two letters fall below the minimum of 3 that is passed into the message.
        assertEquals(search.getString(R.string.search_min_length, 3), snackbar(search));

        search.inputSearch.setText("a b c");
        search.doneButton.performClick();
        // Single letters split by spaces are rejected, though the whole text of 5 characters
        // passes the length check.
        assertEquals(search.getString(R.string.search_not_mean), snackbar(search));
    }

    /** The tabs swap their backgrounds and text colours; their searches reject bad input quietly. */
    @Test
    public void tabsSwapStylesAndSearchWithoutSnackbar() {
        FragmentSearch search = openSearchTab();
        int light = ContextCompat.getColor(search.requireContext(), R.color.text_light);
        int middle = ContextCompat.getColor(search.requireContext(), R.color.text_middle);
        // The right tab starts out selected.
        assertEquals(R.drawable.search_selector_right_selected, resId(search.layoutRight));

        search.layoutLeft.performClick();
        assertEquals(R.drawable.search_selector_left_selected, resId(search.layoutLeft));
        assertEquals(R.drawable.search_selector_right, resId(search.layoutRight));
        assertEquals(light, search.left.getCurrentTextColor());
        assertEquals(middle, search.right.getCurrentTextColor());

        // Short input is set before the tab switch, so the switch must cope with it without a
        // snackbar.
        search.inputSearch.setText("ab");
        search.layoutRight.performClick();
        assertEquals(R.drawable.search_selector_left, resId(search.layoutLeft));
        assertEquals(R.drawable.search_selector_right_selected, resId(search.layoutRight));
        assertEquals(middle, search.left.getCurrentTextColor());
        assertEquals(light, search.right.getCurrentTextColor());
        search.inputSearch.setText("a b c");
        search.layoutLeft.performClick();
        // Neither tab switch left a snackbar in the layout.
        assertNull(snackbar(search));
    }
}
