/*
 * Runs the activity's search when the keyboard's search action fires and reports it handled; any
 * other action returns false, leaving it to default handling.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalbefen.ui.ActivitySearch;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ActivitySearch activity;

    public SearchEditorActionListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            handled = true;
            // performSearch receives true here, while the left-tab click handler passes false.
            activity.performSearch(true);
        } else {
            handled = false;
        }
        return handled;
    }
}
