package app.ui.handlers;

import android.view.View;

import app.data.observe.ValueSink;
import app.io.download.Download;

import com.zalbefen.ui.ActivityVideo;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

import java.net.URL;
import java.util.List;

/**
 * Decides whether to play a cached video file or start or restart its download.
 */
public final class DownloadResultObserver implements ValueSink {
   public final ActivityVideo activity;

   public DownloadResultObserver(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      // The result must be a List, or the cast throws outside the try block.
      List downloads = (List) result;
      try {
         // A malformed url throws here and shows the indefinite error Snackbar with retry.
         URL url = new URL(activity.url);
         String path = activity.getCacheDir() + "/" + activity.settingsStore.getFileName(url);
         // An empty list means nothing is queued, so a fresh download to the cache path starts.
         if (downloads.isEmpty()) {
            activity.startDownload(activity.url, path);
         } else {
            for (Download download : (List<Download>) downloads) {
               // Only entries whose file equals the cache path are acted on. If none match, this
               // call starts nothing.
               if (download.getFile().equals(path)) {
                  // a finished download whose file is still cached is played directly
                  if (download.getProgress() == 100 && activity.settingsStore.isFileDownloaded(activity.getCacheDir(), activity.url)) {
                     activity.shouldReload = false;
                     activity.progressBar.setVisibility(View.GONE);
                     activity.progressText.setVisibility(View.GONE);
                     activity.videoLayout.setVisibility(View.VISIBLE);
                     activity.videoView.setVideoPath(path);
                     continue;
                  }
                  // Any other matching entry is restarted with its own values.
                  activity.startDownload(download.getUrl(), download.getFileUri().toString());
               }
            }
         }
      } catch (Exception e) {
         Snackbar snackbar = Snackbar.make(activity.rootLayout, R.string.error_unknown, Snackbar.LENGTH_INDEFINITE);
         snackbar.setAction(R.string.retry, new VideoReloadClickListener(activity));
         snackbar.show();
         activity.progressBar.setVisibility(View.GONE);
         activity.progressText.setText(R.string.error_unknown);
      }
   }
}
