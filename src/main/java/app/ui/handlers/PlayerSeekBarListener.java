package app.ui.handlers;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Seeks the player when the bar is moved.
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ContentFragment player;

    public PlayerSeekBarListener(ContentFragment voicePlayerView) {
        this.player = voicePlayerView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only seek when the user moved the bar
        if (z) {
            MediaPlayer mediaPlayer = this.player.getMediaPlayer();
            // Throws if the player has not been created yet.
            Intrinsics.checkNotNull(mediaPlayer);
            mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
