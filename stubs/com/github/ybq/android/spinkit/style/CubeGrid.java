package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a 3x3 grid of squares growing in diagonals.
 */
public class CubeGrid extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        float w = b.width() / 3f, h = b.height() / 3f;
        for (int i = 0; i < 9; i++) {
            float s = (float) Math.abs(Math.sin(Math.PI * (t + (i / 3 + i % 3) * 0.1f))) / 2;
            float x = b.left + (i % 3 + 0.5f) * w, y = b.top + (i / 3 + 0.5f) * h;
            c.drawRect(x - w * s, y - h * s, x + w * s, y + h * s, paint);
        }
    }
}
