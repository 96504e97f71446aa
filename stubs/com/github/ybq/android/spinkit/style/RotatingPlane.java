package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a square turning around its centre.
 */
public class RotatingPlane extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        c.save();
        c.rotate(t * 360, cx, cy);
        c.drawRect(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2, paint);
        c.restore();
    }
}
