/*
 * Forwards each change of the SearchView's query text to ActivityContent.onSearchQueryChanged and
 * returns its result as the handled flag.
 */
package app.ui.handlers;

import androidx.appcompat.widget.SearchView;

import com.zalbefen.ui.ActivityContent;

public final class ContentSearchListener implements SearchView.OnQueryTextListener {
    public final ActivityContent activity;

    public ContentSearchListener(ActivityContent activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behavior; only text
        // changes drive the search.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        return ActivityContent.onSearchQueryChanged(this.activity, query);
    }
}
