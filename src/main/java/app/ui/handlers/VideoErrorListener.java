package app.ui.handlers;

import android.media.MediaPlayer;

import com.zalbefen.ui.ActivityVideo;

/**
 * Recovers from a media server crash by dropping the player and waiting for a fresh prepare.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
   public final ActivityVideo activity;

   public VideoErrorListener(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      // The media server died: drop the player and wait for a fresh prepare
      if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
         // The player, if any, is stopped and released, and both states are reset to idle.
         activity.videoView.stopPlayback();
         // Playback starts again only once the new player reports prepared.
         activity.videoView.setOnPreparedListener(new VideoPreparedListener(activity));
      }
      // Returning true marks every error as handled, so the completion listener is not called.
      // Codes other than MEDIA_ERROR_SERVER_DIED take no other action.
      return true;
   }
}
