/*
 * Fixes the video frame's height from its current width, shows the loading views, and then loads
 * the video by the activity's policy. The cache policy passes control to the Downloader, whose
 * download list reaches DownloadResultObserver, which either starts a download or plays the cached
 * file. The stream policy and every other value set a URI on the video view directly and show the
 * frame at once.
 */
package app.ui.handlers;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.zalbefen.ui.ActivityVideo;

import app.io.download.DownloadConfig;
import app.io.download.Downloader;
import app.util.StringUtils;

public final class VideoLayoutRunnable implements Runnable {
   public final ActivityVideo activity;

   public VideoLayoutRunnable(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // keep a 16:9 frame for the video
      activity.videoHeight = (int) (activity.videoLayout.getWidth() * 405.0F / 720.0F);
      ViewGroup.LayoutParams layoutParams = activity.videoLayout.getLayoutParams();
      // The width fills the parent and only the height is fixed.
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      // For a 1080 px wide layout, videoHeight = (int)(1080 * 405 / 720) = (int)607.5 = 607,
      // because the cast truncates.
      layoutParams.height = activity.videoHeight;
      activity.videoLayout.setLayoutParams(layoutParams);
      // The loading state comes first: progress bar and text shown, frame hidden; each branch
      // below then decides what replaces it.
      activity.progressBar.setVisibility(View.VISIBLE);
      activity.progressText.setVisibility(View.VISIBLE);
      activity.videoLayout.setVisibility(View.GONE);
      // policy must not be null, since equals is called on it; a value other than cache or stream
      // falls through to the raw-resource path.
      if (activity.policy.equals("cache")) {
         DownloadConfig configuration = new DownloadConfig(activity.getApplicationContext());
         Downloader downloader = activity.downloader = Downloader.getInstance(configuration);
         downloader.getDownloads(new DownloadResultObserver(activity));
      } else {
         // Both non-cache paths clear shouldReload and show the frame at once.
         boolean isStream = activity.policy.equals("stream");
         activity.shouldReload = false;
         if (isStream) {
            activity.progressBar.setVisibility(View.GONE);
            activity.progressText.setVisibility(View.GONE);
            activity.videoLayout.setVisibility(View.VISIBLE);
            activity.videoView.setVideoURI(Uri.parse(activity.url));
            activity.videoView.requestFocus();
         } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.progressText.setVisibility(View.GONE);
            activity.videoLayout.setVisibility(View.VISIBLE);
            activity.videoView.setVideoURI(Uri.parse(StringUtils.newBuilder("android.resource://")
                  .append(activity.getPackageName()).append("/")
                  .append(activity.getResources().getIdentifier(activity.videoName, "raw", activity.getPackageName()))
                  .toString()));
         }
      }
      // This runs on all three paths, so the stream path requests focus a second time here.
      activity.videoView.requestFocus();
   }
}
