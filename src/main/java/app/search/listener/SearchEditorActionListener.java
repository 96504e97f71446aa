/*
 * Starts the fragment's search when the keyboard's search action fires, making the same
 * doSearch(true) call as the search button.
 */
package app.search.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalbefen.fragment.FragmentSearch;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FragmentSearch fragment;

    public SearchEditorActionListener(FragmentSearch fragmentSearch) {
        this.fragment = fragmentSearch;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        // Only IME_ACTION_SEARCH is consumed. Returning false for any other action, such as done
        // or next, leaves that action to the text view's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            handled = true;
            fragment.doSearch(true);
        } else {
            handled = false;
        }
        return handled;
    }
}
