/*
 * Starts playback on the activity's video view as soon as the media player reports it is prepared,
 * without seeking first.
 */
package app.ui.handlers;

import android.media.MediaPlayer;

import com.zalbefen.ui.ActivityVideo;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   public final ActivityVideo activity;

   public VideoPreparedListener(ActivityVideo activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      activity.videoView.startPlayback();
   }
}
