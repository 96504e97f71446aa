/*
 * Handles a click on a page link by showing a MessageDialog with the app icon, links[2] as its
 * title, links[3] as its message, and a close button.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import com.zalbefen.ui.ActivityContent;

import app.dialog.MessageDialog;
import ir.ketabcheh.demo.R;

public final class PageLinkClickListener implements View.OnClickListener {
   public final ActivityContent activity;
   public final String[] links;

   public PageLinkClickListener(ActivityContent activity, String[] links) {
      this.activity = activity;
      this.links = links;
   }

   @Override
   public final void onClick(View view) {
      String[] links = this.links;
      Context context = activity.context;
      // Both index reads come before the dialog is built, so a links array shorter than four
      // throws before any dialog exists.
      String title = links[2];
      String message = links[3];
      MessageDialog builder = new MessageDialog(context);
      builder.setIcon(R.mipmap.ic_launcher);
      builder.setTitle(title);
      builder.setMessage(message);
      builder.setPositiveButton(R.string.close, null);
      builder.show();
   }
}
