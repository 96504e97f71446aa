/*
 * Calls addToFavorites on the activity with the MenuItem captured at construction whenever the
 * attached view is clicked, so each listener serves exactly one menu item.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;

import com.zalbefen.ui.ActivityContent;

public final class ContentMenuItemListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final MenuItem menuItem;

    public ContentMenuItemListener(ActivityContent activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        this.activity.addToFavorites(this.menuItem);
    }
}
