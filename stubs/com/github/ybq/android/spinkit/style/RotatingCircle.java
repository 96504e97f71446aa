package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a circle turning around its vertical axis.
 */
public class RotatingCircle extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.save();
        canvas.scale((float) Math.abs(Math.cos(Math.PI * fraction)), 1, cx, cy);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.restore();
    }
}
