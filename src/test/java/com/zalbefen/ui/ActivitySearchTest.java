/*
 * Tests ActivitySearch, reached as a user would reach it: from ActivityMain with home page 1,
 * through the toolbar's search item. Input checks are read back from the snackbar text after 500
 * ms of looper time. Tab styling is read from the resource id each background drawable was created
 * from.
 */
package com.zalbefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Wave;

import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    /** Opens the search screen from the drawer home page's search menu item. */
    private static ActivitySearch openSearch() {
        AppStart.preference("home", 1);
        ActivityMain main = AppStart.launch(ActivityMain.class);
        // The search item is fired on the options menu, and AppStart.follow is then handed the
        // main activity and the expected class and returns the search screen.
        shadowOf(main).clickMenuItem(R.id.search);
        return AppStart.follow(main, ActivitySearch.class);
    }

    /** The snackbar text shown now, or null when none is shown. */
    private static String snackbar(ActivitySearch search) {
        // Half a second lets the snackbar's view be added; when nothing is shown, snackbar_text is
        // absent and null is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView text = search.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static int resId(View view) {
        // Robolectric records the resource id a drawable was inflated from, so backgrounds can be
        // compared by id instead of by pixels.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The search action and the done button reject bad input with a snackbar, the length
     * read from preference search_length; the progress view follows preference progress.
     */
    @Test
    public void searchActionsRejectEmptyShortAndOneLetterInput() {
        AppStart.preference("search_length", 5);
        // With progress set to 5, the single child of progressLayout is a SpinKitView that draws
        // Wave and starts hidden.
        AppStart.preference("progress", 5);
        ActivitySearch search = openSearch();
        assertEquals(1, search.progressLayout.getChildCount());
        SpinKitView progress = (SpinKitView) search.progressLayout.getChildAt(0);
        assertSame(Wave.class, progress.getIndeterminateDrawable().getClass());
        assertEquals(View.GONE, progress.getVisibility());

        search.doneButton.performClick();
        assertEquals(search.getString(R.string.search_input_empty), snackbar(search));

        // Four letters fall below search_length 5, and the message carries that 5 as its format
        // argument.
        search.searchInput.setText("abcd");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_min_length, 5), snackbar(search));

        // "a b c" has five characters, so it passes the length check and is rejected as not
        // meaningful instead.
        search.searchInput.setText("a b c");
        search.doneButton.performClick();
        assertEquals(search.getString(R.string.search_not_mean), snackbar(search));
    }

    /** The tabs swap their backgrounds and text colours; their searches reject bad input quietly. */
    @Test
    public void tabsSwapStylesAndSearchWithoutSnackbar() {
        ActivitySearch search = openSearch();
        int light = ContextCompat.getColor(search, R.color.text_light);
        int middle = ContextCompat.getColor(search, R.color.text_middle);
        // The right tab starts selected. Selecting a tab swaps both backgrounds and gives the
        // selected tab text_light and the other tab text_middle.
        assertEquals(R.drawable.search_selector_right_selected, resId(search.rightLayout));

        search.leftLayout.performClick();
        assertEquals(R.drawable.search_selector_left_selected, resId(search.leftLayout));
        assertEquals(R.drawable.search_selector_right, resId(search.rightLayout));
        assertEquals(light, search.leftText.getCurrentTextColor());
        assertEquals(middle, search.rightText.getCurrentTextColor());

        // "ab" and "a b c" are each rejected by the search action, yet switching tabs with them in
        // the field shows no snackbar.
        search.searchInput.setText("ab");
        search.rightLayout.performClick();
        assertEquals(R.drawable.search_selector_left, resId(search.leftLayout));
        assertEquals(R.drawable.search_selector_right_selected, resId(search.rightLayout));
        assertEquals(middle, search.leftText.getCurrentTextColor());
        assertEquals(light, search.rightText.getCurrentTextColor());
        search.searchInput.setText("a b c");
        search.leftLayout.performClick();
        assertNull(snackbar(search));
    }
}
