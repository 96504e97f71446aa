package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): two dots turning around the centre.
 */
public class ChasingDots extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.save();
        canvas.rotate(fraction * 360, cx, cy);
        canvas.drawCircle(cx, cy - r / 2, r / 3, paint);
        canvas.drawCircle(cx, cy + r / 2, r / 3, paint);
        canvas.restore();
    }
}
