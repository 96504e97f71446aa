package app.ui.handlers;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same seek logic as the other two seek bar listeners.
 */
public final class PlayerSeekBarThirdListener implements SeekBar.OnSeekBarChangeListener {
    public final ContentFragment player;

    public PlayerSeekBarThirdListener(ContentFragment voicePlayerView) {
        this.player = voicePlayerView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only seek when the user moved the bar
        if (z) {
            MediaPlayer mediaPlayer = this.player.getMediaPlayer();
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
