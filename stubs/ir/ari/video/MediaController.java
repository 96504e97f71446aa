package ir.ari.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for the video library's controller (not served): a bar placed in the layout over the
 * video view, with play/pause, elapsed time, a seek bar, the duration and a fullscreen toggle.
 * It extends the framework MediaController only so that the framework VideoView takes it and
 * shows or hides it on touch, prepare, completion and error. It is built through the framework's
 * in-layout constructor, so it has no floating window: show and hide change its own visibility,
 * and a shown bar hides itself after its timeout.
 */
public class MediaController extends android.widget.MediaController {
    private static final int TIMEOUT_MS = 3000;

    /** Set when a touch hid the controller. */
    public boolean hiddenByTouch;

    private final ImageButton pauseButton;
    private final ImageButton fullscreenButton;
    private final TextView currentTime;
    private final TextView endTime;
    private final SeekBar seekBar;
    private MediaPlayerControl player;

    private final Runnable fadeOut = this::hide;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (isShowing()) postDelayed(this, 1000);
        }
    };

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        pauseButton = button(bar, android.R.drawable.ic_media_pause);
        pauseButton.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            else player.start();
            show(TIMEOUT_MS);
        });
        currentTime = label(bar);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser || player == null) return;
                int position = (int) ((long) player.getDuration() * progress / 1000);
                player.seekTo(position);
                currentTime.setText(time(position));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                show(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                show(TIMEOUT_MS);
            }
        });
        endTime = label(bar);
        fullscreenButton = button(bar, android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(v -> {
            if (player instanceof VideoView) ((VideoView) player).setFullscreen(!((VideoView) player).isFullscreen());
            show(TIMEOUT_MS);
        });
        addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private ImageButton button(LinearLayout bar, int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(button);
        return button;
    }

    private TextView label(LinearLayout bar) {
        TextView label = new TextView(getContext());
        label.setTextColor(Color.WHITE);
        label.setPadding(8, 0, 8, 0);
        bar.addView(label);
        return label;
    }

    private static String time(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void refresh() {
        if (player == null) return;
        int position = player.getCurrentPosition(), duration = player.getDuration();
        seekBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        currentTime.setText(time(position));
        endTime.setText(time(duration));
        pauseButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        this.player = player;
        refresh();
    }

    /** The bar already sits in the layout over the video, so the anchor only confirms the place. */
    @Override
    public void setAnchorView(android.view.View view) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        pauseButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        fullscreenButton.setEnabled(enabled);
    }

    /** Shows the bar; it hides itself after {@code timeout} ms, or stays while 0. */
    @Override
    public void show(int timeout) {
        setVisibility(VISIBLE);
        removeCallbacks(ticker);
        post(ticker);
        removeCallbacks(fadeOut);
        if (timeout != 0) postDelayed(fadeOut, timeout);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        removeCallbacks(ticker);
        removeCallbacks(fadeOut);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
