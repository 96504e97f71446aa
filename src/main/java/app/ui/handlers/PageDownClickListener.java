/*
 * Dismisses the message dialog, then moves the content to its end: a web page pages down in its
 * WebView, and other content scrolls to the bottom after a delay.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalbefen.ui.ActivityContent;

import app.dialog.MessageDialog;

public final class PageDownClickListener implements View.OnClickListener {
   public final ActivityContent activity;
   public final MessageDialog dialog;

   public PageDownClickListener(ActivityContent activity, MessageDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      dialog.dismiss();
      if (activity.isWebPage) {
         activity.webView.pageDown(true);
      } else {
         // The scroll is posted 300 ms later on the main looper instead of running at once.
         new Handler(Looper.getMainLooper()).postDelayed(new ScrollDelayRunnable(activity), 300L);
      }
   }
}
