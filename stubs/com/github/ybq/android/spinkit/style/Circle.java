package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): twelve dots in a ring, growing in turn.
 */
public class Circle extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        for (int i = 0; i < 12; i++) {
            float phase = (i / 12f - t + 1) % 1;
            double a = Math.PI * 2 * i / 12;
            c.drawCircle(cx + (float) Math.sin(a) * r * 0.8f, cy - (float) Math.cos(a) * r * 0.8f, r / 8 * phase, paint);
        }
    }
}
