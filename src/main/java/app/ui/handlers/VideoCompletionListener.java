/*
 * Logs a debug line under the activity's log tag, then sets its playbackCompleted field to true;
 * the MediaPlayer argument is ignored.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.util.Log;

import com.zalbefen.ui.ActivityVideo;

/**
 * Marks playback as finished when the video completes.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ActivityVideo activity;

    public VideoCompletionListener(ActivityVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Log.d(activity.logTag, "onCompletion ");
        activity.playbackCompleted = true;
    }
}
