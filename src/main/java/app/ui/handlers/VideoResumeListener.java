/*
 * Seeks the video to a resume position once it is prepared, then starts playback. When the
 * save_video_pos preference is on, which it is by default, a launch not from recents reads the
 * stored position from settingsStore, and a launch from recents uses the position given to the
 * constructor. When the preference is off, the activity's own savedPosition is used instead.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.util.Log;

import com.zalbefen.ui.ActivityVideo;
import com.zalbefen.utils.App;

import androidx.preference.PreferenceManager;

import app.util.StringUtils;

public final class VideoResumeListener implements MediaPlayer.OnPreparedListener {
   public final ActivityVideo activity;
   public final int savedPosition;

   public VideoResumeListener(ActivityVideo activity, int savedPosition) {
      this.activity = activity;
      this.savedPosition = savedPosition;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      int savedPosition = this.savedPosition;
      if (PreferenceManager.getDefaultSharedPreferences(activity.settings.context).getBoolean("save_video_pos", true)) {
         Log.e(activity.logTag, StringUtils.newBuilder("from recent: ").append(App.fromRecent).toString());
         // When not opened from recents, the stored position for this video id and index under "v"
         // is used.
         if (!App.fromRecent) {
            int position = activity.settingsStore.getRangeValue(activity.context, "v", activity.videoId, activity.videoIndex);
            // A stored value of zero or less counts as no position, so no seek happens.
            if (position > 0) {
               activity.videoView.seekToPosition(position);
               Log.d(activity.logTag, "seeking to = " + position);
            }
         } else if (savedPosition > 0) {
            activity.videoView.seekToPosition(savedPosition);
         }
      } else {
         // With saving turned off, the constructor's position is ignored and
         // activity.savedPosition is used.
         savedPosition = activity.savedPosition;
         if (savedPosition > 0) {
            activity.videoView.seekToPosition(savedPosition);
         }
      }
      // Playback starts on every path, whether or not a seek happened.
      activity.videoView.startPlayback();
   }
}
