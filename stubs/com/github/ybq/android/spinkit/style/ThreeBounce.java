package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): three dots growing one after another.
 */
public class ThreeBounce extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        for (int i = 0; i < 3; i++) {
            float s = r / 3 * (float) Math.abs(Math.sin(Math.PI * (t - i * 0.16f)));
            c.drawCircle(b.left + (2 * i + 1) * b.width() / 6f, cy, s, paint);
        }
    }
}
