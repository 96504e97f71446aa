/*
 * Serves as the Retry action of VideoErrorObserver's Snackbar; recreate() destroys and rebuilds
 * the whole activity instead of retrying a single step.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityVideo;

public final class VideoRetryClickListener implements View.OnClickListener {
   public final ActivityVideo activity;

   public VideoRetryClickListener(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.recreate();
   }
}
