/*
 * Puts the video activity into its error state on any observed value: an indefinite Snackbar whose
 * Retry action recreates the activity, a hidden progress bar, and the error text.
 */
package app.ui.handlers;

import android.view.View;

import app.data.observe.ValueSink;

import com.zalbefen.ui.ActivityVideo;
import com.google.android.material.snackbar.Snackbar;

public final class VideoErrorObserver implements ValueSink {
   public final ActivityVideo activity;

   public VideoErrorObserver(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      // The Snackbar stays until Retry is tapped or it is dismissed.
      Snackbar snackbar = Snackbar.make(activity.rootLayout, ir.ketabcheh.demo.R.string.error_unknown, Snackbar.LENGTH_INDEFINITE);
      snackbar.setAction(ir.ketabcheh.demo.R.string.retry, new VideoRetryClickListener(activity));
      snackbar.show();
      activity.progressBar.setVisibility(View.GONE);
      // Only the bar is hidden; the progress text keeps its visibility, and its text becomes the
      // error message.
      activity.progressText.setText(ir.ketabcheh.demo.R.string.error_unknown);
   }
}
