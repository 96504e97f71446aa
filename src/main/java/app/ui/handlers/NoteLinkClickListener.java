/*
 * Handles a click on a note link by showing a cancelable AlertDialog with links[2] as its title,
 * links[3] as its message, and a close button.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

public final class NoteLinkClickListener implements View.OnClickListener {
   public final ActivityContent activity;
   public final String[] links;

   public NoteLinkClickListener(ActivityContent activity, String[] links) {
      this.activity = activity;
      this.links = links;
   }

   @Override
   public final void onClick(View view) {
      String[] links = this.links;
      AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
      builder.setCancelable(true);
      builder.setTitle(links[2]);
      builder.setMessage(links[3]);
      // A null listener makes the close button only dismiss the dialog.
      builder.setPositiveButton(R.string.close, null);
      builder.create().show();
   }
}
