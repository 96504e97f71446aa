/*
 * Click handler bound to one MenuItem; any click passes that item to the activity's
 * removeFromFavorites.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;

import com.zalbefen.ui.ActivityContent;

public final class MenuItemClickListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final MenuItem menuItem;

    public MenuItemClickListener(ActivityContent activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        activity.removeFromFavorites(menuItem);
    }
}
