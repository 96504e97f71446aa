/*
 * Handles a click on a generic link by launching the activity named by package links[2] and class
 * links[3], and shows a short Snackbar naming links[1] if the launch fails.
 */
package app.ui.handlers;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zalbefen.ui.ActivityContent;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

public final class DefaultLinkClickListener implements View.OnClickListener {
   public final ActivityContent activity;
   public final String[] links;

   public DefaultLinkClickListener(ActivityContent activity, String[] links) {
      this.activity = activity;
      this.links = links;
   }

   @Override
   public final void onClick(View view) {
      String[] links = this.links;
      try {
         // A component that cannot be resolved makes startActivity throw, and the catch prints the
         // stack trace and then shows the Snackbar.
         activity.startActivity(new Intent().setComponent(new ComponentName(links[2], links[3])));
      } catch (Exception e) {
         e.printStackTrace();
         Snackbar.make(activity.coordinatorLayout, String.format(activity.getString(R.string.intent_not_found), links[1]), Snackbar.LENGTH_SHORT).show();
      }
   }
}
