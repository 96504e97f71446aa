package app.ui.handlers;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zalbefen.ui.ActivitySearch;

/**
 * Runs the search only for the keyboard's search action; other actions fall through to default
 * handling.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ActivitySearch activity;

    public SearchEditorActionListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled;
        // 3 is the keyboard's search action
        if (actionId == 3) {
            handled = true;
            activity.performSearch(true);
        } else {
            handled = false;
        }
        // Returning false lets the system handle actions other than search.
        return handled;
    }
}
