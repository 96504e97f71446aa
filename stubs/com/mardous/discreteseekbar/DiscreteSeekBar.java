package com.mardous.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the discrete seek bar library the app used (not served here), written from its
 * callers: a framework SeekBar holding whole values from min to max, with a listener that reports
 * the value itself (not the offset from min).
 */
public class DiscreteSeekBar extends FrameLayout {
    public final SeekBar seekBar;
    public int min = 0;
    public int max = 100;
    public OnProgressChangeListener listener;

    /**
     * Callbacks of a progress change and of the user's touch tracking.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(max - min);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) listener.onProgressChanged(DiscreteSeekBar.this, progress + min, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * Keeps the value; a value now outside the range is clamped into it.
     */
    public void setMin(int min) {
        int value = getProgress();
        this.min = min;
        if (max < min) max = min;
        seekBar.setMax(max - min);
        setProgress(value);
    }

    public void setMax(int max) {
        int value = getProgress();
        this.max = max;
        if (min > max) min = max;
        seekBar.setMax(max - min);
        setProgress(value);
    }

    public int getProgress() {
        return seekBar.getProgress() + min;
    }

    public void setProgress(int value) {
        seekBar.setProgress(Math.max(min, Math.min(max, value)) - min);
    }
}
