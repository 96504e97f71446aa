/*
 * Opens ActivityMenu from the main activity with an intent built on the activity's stored context
 * and carrying no extras; launch failures are not caught here.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zalbefen.ui.ActivityMain;
import com.zalbefen.ui.ActivityMenu;

public final class MenuOpenClickListener implements View.OnClickListener {
   public final ActivityMain activity;

   public MenuOpenClickListener(ActivityMain activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.startActivity(new Intent(activity.context, ActivityMenu.class));
   }
}
