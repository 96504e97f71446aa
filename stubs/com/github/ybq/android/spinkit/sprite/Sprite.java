package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the SpinKit sprite (library not served here): a Drawable that draws one frame of a
 * solid shape for an animation fraction running from 0 to 1 and repeating.
 */
public abstract class Sprite extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float fraction;

    public Sprite() {
        paint.setColor(0xFF607D8B);
        // Every style here shares this one 1200 ms loop, while in SpinKit each style builds its
        // own animation with its own timing.
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    /**
     * Draws the frame at {@code fraction} (0..1) inside {@code bounds}.
     */
    public abstract void drawFrame(Canvas canvas, Rect bounds, float fraction);

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, getBounds(), fraction);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (float) animation.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
