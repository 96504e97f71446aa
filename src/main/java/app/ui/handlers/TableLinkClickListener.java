/*
 * Handles a click on a table link by starting an intent whose action and data URI come from
 * StringDecryptor, with links[2] as a string extra, and shows a short Snackbar when it cannot.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalbefen.ui.ActivityContent;
import com.google.android.material.snackbar.Snackbar;

import app.crypto.strings.StringDecryptor;
import ir.ketabcheh.demo.R;

public final class TableLinkClickListener implements View.OnClickListener {
   public final ActivityContent activity;
   public final String[] links;

   public TableLinkClickListener(ActivityContent activity, String[] links) {
      this.activity = activity;
      this.links = links;
   }

   @Override
   public final void onClick(View view) {
      // Any exception shows a short Snackbar, including no matching activity or a links array
      // shorter than three.
      try {
         // No component or class is set, so the system picks the receiver from the action and data
         // alone.
         activity.startActivity(new Intent(StringDecryptor.decryptString(-15293349958407L))
               .setData(Uri.parse(StringDecryptor.decryptString(-15409314075399L)))
               .putExtra(StringDecryptor.decryptString(-15430788911879L), links[2]));
      } catch (Exception e) {
         // The app_message string fills the single placeholder of the intent_not_found format.
         Snackbar.make(activity.coordinatorLayout, String.format(activity.getString(R.string.intent_not_found),
               activity.getString(R.string.app_message)), Snackbar.LENGTH_SHORT).show();
      }
   }
}
