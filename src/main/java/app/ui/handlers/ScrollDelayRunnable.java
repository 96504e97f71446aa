/*
 * Scrolls the activity's scroll view fully to the bottom; PageDownClickListener posts it with a
 * 300 ms delay.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityContent;

public final class ScrollDelayRunnable implements Runnable {
   public final ActivityContent activity;

   public ScrollDelayRunnable(ActivityContent activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.scrollView.fullScroll(View.FOCUS_DOWN);
   }
}
