/*
 * Builds a MediaPlayer for an audio path and wires the fragment's player UI to it: marks the
 * fragment cached, clears the info text, fills the timer with position and duration, sizes the
 * seek bar to the duration, attaches a seek listener and shows the player. Each fragment view is
 * fetched fresh and null-checked, so a missing view throws NullPointerException at that step.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Objects;

public final class AudioPreparePlayerTask implements Runnable {
    public final ContentFragment fragment;
    public final String path;

    public AudioPreparePlayerTask(ContentFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        // The cached flag is set before the player exists, so it stays true even if player
        // creation fails further down.
        fragment.setCached(true);
        TextView infoText = fragment.getInfoText();
        Objects.requireNonNull(infoText);
        infoText.setText("");
        // MediaPlayer.create prepares the player synchronously and returns null on failure, which
        // the next requireNonNull turns into a NullPointerException.
        fragment.setMediaPlayer(MediaPlayer.create(fragment.getContext(), Uri.parse(path)));
        TextView timerText = fragment.getTimerText();
        Objects.requireNonNull(timerText);
        Object[] timeValues = new Object[2];
        MediaPlayer mediaPlayer = fragment.getMediaPlayer();
        Objects.requireNonNull(mediaPlayer);
        timeValues[0] = fragment.formatTime(mediaPlayer.getCurrentPosition());
        mediaPlayer = fragment.getMediaPlayer();
        Objects.requireNonNull(mediaPlayer);
        timeValues[1] = fragment.formatTime(mediaPlayer.getDuration());
        // Produces "current / total", each half coming from formatTime; right after creation the
        // current half is formatTime(0).
        String text = String.format("%1$s / %2$s", timeValues);
        timerText.setText(text);
        SeekBar seekBar = fragment.getSeekBar();
        Objects.requireNonNull(seekBar);
        mediaPlayer = fragment.getMediaPlayer();
        Objects.requireNonNull(mediaPlayer);
        // getDuration is in milliseconds, so each seek bar progress step maps to one millisecond
        // of player position.
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar = fragment.getSeekBar();
        Objects.requireNonNull(seekBar);
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarThirdListener(fragment));
        fragment.showPlayer();
    }
}
