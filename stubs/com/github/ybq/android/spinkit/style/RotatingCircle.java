package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a circle turning around its vertical axis.
 */
public class RotatingCircle extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        c.save();
        c.scale((float) Math.abs(Math.cos(Math.PI * t)), 1, cx, cy);
        c.drawCircle(cx, cy, r, paint);
        c.restore();
    }
}
