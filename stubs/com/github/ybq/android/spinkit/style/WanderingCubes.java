package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a small square running around the corners.
 */
public class WanderingCubes extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        float s = r / 2, k = (float) Math.floor(t * 4), f = t * 4 - k;
        float[] xs = {0, 1, 1, 0, 0}, ys = {0, 0, 1, 1, 0};
        int i = (int) k % 4;
        float x = b.left + (xs[i] + (xs[i + 1] - xs[i]) * f) * (b.width() - s);
        float y = b.top + (ys[i] + (ys[i + 1] - ys[i]) * f) * (b.height() - s);
        c.drawRect(x, y, x + s, y + s, paint);
    }
}
