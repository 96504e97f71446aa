/*
 * Second seek-bar listener with the same behavior: user drags seek the ContentFragment's
 * MediaPlayer to the bar's progress, and touch start and stop do nothing.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerSeekBarSecondListener implements SeekBar.OnSeekBarChangeListener {
    public final ContentFragment player;

    public PlayerSeekBarSecondListener(ContentFragment player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only seek when the user moved the bar
        if (fromUser) {
            MediaPlayer mediaPlayer = this.player.getMediaPlayer();
            // Throws if no MediaPlayer exists yet. The progress is passed unchanged to seekTo,
            // which takes milliseconds, so the bar's scale must be track time.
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
