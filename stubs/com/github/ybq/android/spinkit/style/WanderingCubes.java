package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a small square running around the corners.
 */
public class WanderingCubes extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        float size = r / 2, leg = (float) Math.floor(fraction * 4), legFraction = fraction * 4 - leg;
        float[] xs = {0, 1, 1, 0, 0}, ys = {0, 0, 1, 1, 0};
        int corner = (int) leg % 4;
        float x = bounds.left + (xs[corner] + (xs[corner + 1] - xs[corner]) * legFraction) * (bounds.width() - size);
        float y = bounds.top + (ys[corner] + (ys[corner + 1] - ys[corner]) * legFraction) * (bounds.height() - size);
        // This draws one square that only slides, while SpinKit's WanderingCubes moves two cubes
        // that turn as they go.
        canvas.drawRect(x, y, x + size, y + size, paint);
    }
}
