/*
 * Clears highlighting from every paragraph view and every title view of the activity, then hides
 * the search bar.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityContent;

public final class SelectAllClickListener implements View.OnClickListener {
    public final ActivityContent activity;

    public SelectAllClickListener(ActivityContent activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both lists are walked by index; an empty list simply skips its loop.
        for(int paragraphIndex = 0; paragraphIndex < activity.paragraphViews.size(); paragraphIndex++) {
            activity.clearHighlight(activity.paragraphViews.get(paragraphIndex));
        }
        for(int titleIndex = 0; titleIndex < activity.titleViews.size(); titleIndex++) {
            activity.clearHighlight(activity.titleViews.get(titleIndex));
        }
        // The bar is hidden only once every highlight has been cleared.
        activity.searchBar.setVisibility(View.GONE);
    }
}
