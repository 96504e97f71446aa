package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): three dots growing one after another.
 */
public class ThreeBounce extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        for (int i = 0; i < 3; i++) {
            float radius = r / 3 * (float) Math.abs(Math.sin(Math.PI * (fraction - i * 0.16f)));
            canvas.drawCircle(bounds.left + (2 * i + 1) * bounds.width() / 6f, cy, radius, paint);
        }
    }
}
