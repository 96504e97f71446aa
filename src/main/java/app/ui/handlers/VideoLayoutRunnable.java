package app.ui.handlers;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import com.zalbefen.ui.ActivityVideo;

import app.util.StringUtils;

import java.util.Objects;

/**
 * Sizes the video frame from the container width, then loads the video from cache, a stream or a
 * raw resource.
 */
public final class VideoLayoutRunnable implements Runnable {
   public final ActivityVideo activity;

   public VideoLayoutRunnable(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ActivityVideo activity = this.activity;
      // keep a 16:9 frame for the video
      activity.videoHeight = (int) (activity.videoContainer.getWidth() * 405.0F / 720.0F);
      // This needs the container to be laid out. A width of 0 gives a height of 0.
      ViewGroup.LayoutParams layoutParams = activity.videoContainer.getLayoutParams();
      // -1 is MATCH_PARENT, so the width fills the parent and only the height is fixed.
      layoutParams.width = -1;
      layoutParams.height = activity.videoHeight;
      activity.videoContainer.setLayoutParams(layoutParams);
      // The progress bar and info text stay visible and the frame hidden until a source is ready.
      activity.progressBar.setVisibility(0);
      activity.infoText.setVisibility(0);
      activity.videoContainer.setVisibility(8);
      // "cache" builds the download client and hands its list to DownloadResultObserver, which
      // plays or downloads the file.
      if (activity.sourceType.equals("cache")) {
         Context applicationContext = activity.getApplicationContext();
         a.a.b.e_2 downloader = a.a.a.z.b.e;
         a.a.a.d defaultError = a.a.a.z.b.a_4;
         a.a.a.n networkType = a.a.a.n.GLOBAL_OFF;
         a.a.b.q logger = a.a.a.z.b.g;
         a.a.b.j_2 serverDownloader = a.a.a.z.b.f;
         String tempDir = a.k.a.d.u(applicationContext);
         a.a.b.b storageResolver = new a.a.b.b(applicationContext, tempDir);
         a.a.a.p prioritySort = a.a.a.z.b.c_3;
         boolean isDefaultLogger = logger instanceof a.a.b.h_2;
         // Logging is turned off before the logger's tag is renamed.
         logger.setEnabled(false);
         if (isDefaultLogger) {
            a.a.b.h_2 defaultLogger = (a.a.b.h_2) logger;
            // Only the library's default tag is replaced. Any other tag is kept.
            if (Objects.equals(defaultLogger.b, "fetch2")) {
               defaultLogger.b = "LibGlobalFetchLib";
            }
         }
         a.a.a.f_2 configuration = activity.fetchConfiguration = new a.a.a.f_2(applicationContext, "LibGlobalFetchLib", 1,
               2000L, false, downloader, networkType, logger, true, true, serverDownloader, false, true, storageResolver,
               null, null, null, prioritySort, null, 300000L, true, -1, true, null, null);
         a.a.a.e_2 fetch = activity.fetch = a.a.a.e_2.a_2.a_4.a(configuration);
         DownloadResultObserver observer = new DownloadResultObserver(activity);
         ((a.a.a.a.d) fetch).d(observer);
      } else {
         // Both non-cache paths clear downloading and show the frame at once.
         boolean isStream = activity.sourceType.equals("stream");
         activity.downloading = false;
         if (isStream) {
            activity.progressBar.setVisibility(8);
            activity.infoText.setVisibility(8);
            activity.videoContainer.setVisibility(0);
            activity.videoView.setVideoURI(Uri.parse(activity.videoUrl));
            activity.videoView.requestFocus();
         } else {
            activity.progressBar.setVisibility(8);
            activity.infoText.setVisibility(8);
            activity.videoContainer.setVisibility(0);
            activity.videoView.setVideoURI(Uri.parse(StringUtils.newBuilder("android.resource://")
                  .append(activity.getPackageName()).append("/")
                  .append(activity.getResources().getIdentifier(activity.rawName, "raw", activity.getPackageName()))
                  .toString()));
         }
      }
      // Runs for every source, so the stream path requests focus twice.
      activity.videoView.requestFocus();
   }
}
