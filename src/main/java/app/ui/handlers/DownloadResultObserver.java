package app.ui.handlers;

import com.zalbefen.ui.ActivityVideo;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

import java.net.URL;
import java.util.List;

/**
 * Decides whether to play a cached video file or start or restart its download.
 */
public final class DownloadResultObserver implements a.a.b.m {
   public final ActivityVideo activity;

   public DownloadResultObserver(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final void a(Object result) {
      ActivityVideo activity = this.activity;
      // The result must be a List, or the cast throws outside the try block.
      List downloads = (List) result;
      try {
         // A malformed videoUrl throws here and shows the indefinite error Snackbar with retry.
         URL url = new URL(activity.videoUrl);
         String path = activity.getCacheDir() + "/" + activity.utils.getFileName(url);
         // An empty list means nothing is queued, so a fresh download to the cache path starts.
         if (downloads.isEmpty()) {
            activity.startDownload(activity.videoUrl, path);
         } else {
            for (a.a.a.b download : (List<a.a.a.b>) downloads) {
               // Only entries whose H() equals the cache path are acted on. If none match, this
               // call starts nothing.
               if (download.H().equals(path)) {
                  // a finished download whose file is still cached is played directly
                  if (download.e() == 100 && activity.utils.isFileCached(activity.getCacheDir(), activity.videoUrl)) {
                     activity.downloading = false;
                     activity.progressBar.setVisibility(8);
                     activity.infoText.setVisibility(8);
                     activity.videoContainer.setVisibility(0);
                     activity.videoView.setVideoPath(path);
                     continue;
                  }
                  // Any other matching entry is restarted with its own values.
                  activity.startDownload(download.l(), download.A().toString());
               }
            }
         }
      } catch (Exception e) {
         Snackbar snackbar = Snackbar.make(activity.rootLayout, R.string.error_unknown, -2);
         snackbar.setAction(R.string.retry, new DownloadRetryClickListener(activity));
         snackbar.m();
         activity.progressBar.setVisibility(8);
         activity.infoText.setText(R.string.error_unknown);
      }
   }
}
