/*
 * Serves as the Retry action of DownloadResultObserver's error Snackbar; recreate() destroys and
 * rebuilds the whole activity rather than retrying a single step.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityVideo;

public final class VideoReloadClickListener implements View.OnClickListener {
   public final ActivityVideo activity;

   public VideoReloadClickListener(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.recreate();
   }
}
