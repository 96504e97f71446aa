package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a circle growing and fading out.
 */
public class Pulse extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * (1 - t)));
        c.drawCircle(cx, cy, r * t, paint);
        paint.setAlpha(alpha);
    }
}
