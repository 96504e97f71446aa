/*
 * Handles a click on a bookmark link by opening a new ActivityContent with the page number from
 * links[2] as an int extra, and shows a short Snackbar when the page cannot be opened.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zalbefen.ui.ActivityContent;
import com.google.android.material.snackbar.Snackbar;

import app.crypto.strings.StringDecryptor;
import ir.ketabcheh.demo.R;

public final class BookmarkLinkClickListener implements View.OnClickListener {
   public final ActivityContent activity;
   public final String[] links;

   public BookmarkLinkClickListener(ActivityContent activity, String[] links) {
      this.activity = activity;
      this.links = links;
   }

   @Override
   public final void onClick(View view) {
      String[] links = this.links;
      try {
         // Integer.parseInt throws on a non-numeric links[2], and a short array throws on the
         // index; either case goes to the Snackbar, so no activity starts.
         activity.startActivity(new Intent(activity.context, ActivityContent.class)
               .putExtra(StringDecryptor.decryptString(-14881033097991L), Integer.parseInt(links[2])));
      } catch (Exception e) {
         Snackbar.make(activity.coordinatorLayout, R.string.page_not_found, Snackbar.LENGTH_SHORT).show();
      }
   }
}
