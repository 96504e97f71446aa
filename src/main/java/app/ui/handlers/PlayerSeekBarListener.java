/*
 * Lets the user seek within playback by dragging a seek bar. User-made progress values go straight
 * to the ContentFragment's MediaPlayer, and touch start and stop are ignored.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ContentFragment player;

    public PlayerSeekBarListener(ContentFragment player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only seek when the user moved the bar
        if (fromUser) {
            MediaPlayer mediaPlayer = this.player.getMediaPlayer();
            // checkNotNull throws if getMediaPlayer returns null, so a player must exist before
            // the bar is dragged. The progress value goes to seekTo as milliseconds, so the bar's
            // range is read as track time.
            Intrinsics.checkNotNull(mediaPlayer);
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
