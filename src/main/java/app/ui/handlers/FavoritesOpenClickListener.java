/*
 * Opens ActivityFavorites from the main activity with an intent built on the activity's stored
 * context and carrying no extras; a launch failure is not caught here.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zalbefen.ui.ActivityFavorites;
import com.zalbefen.ui.ActivityMain;

public final class FavoritesOpenClickListener implements View.OnClickListener {
   public final ActivityMain activity;

   public FavoritesOpenClickListener(ActivityMain activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.startActivity(new Intent(activity.context, ActivityFavorites.class));
   }
}
