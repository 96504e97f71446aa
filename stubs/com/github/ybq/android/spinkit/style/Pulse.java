package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a circle growing and fading out.
 */
public class Pulse extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * (1 - fraction)));
        canvas.drawCircle(cx, cy, r * fraction, paint);
        paint.setAlpha(alpha);
    }
}
