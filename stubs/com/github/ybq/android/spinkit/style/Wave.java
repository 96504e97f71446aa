package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): five bars stretching one after another.
 */
public class Wave extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        float w = b.width() / 5f;
        for (int i = 0; i < 5; i++) {
            float h = r * (0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * (t + i * 0.1f))));
            c.drawRect(b.left + i * w + 1, cy - h, b.left + (i + 1) * w - 1, cy + h, paint);
        }
    }
}
