package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a square turning around its centre.
 */
public class RotatingPlane extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.save();
        canvas.rotate(fraction * 360, cx, cy);
        canvas.drawRect(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2, paint);
        canvas.restore();
    }
}
