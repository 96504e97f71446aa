package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): two dots turning around the centre.
 */
public class ChasingDots extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        c.save();
        c.rotate(t * 360, cx, cy);
        c.drawCircle(cx, cy - r / 2, r / 3, paint);
        c.drawCircle(cx, cy + r / 2, r / 3, paint);
        c.restore();
    }
}
