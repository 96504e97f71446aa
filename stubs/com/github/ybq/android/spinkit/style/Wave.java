package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): five bars stretching one after another.
 */
public class Wave extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        float w = bounds.width() / 5f;
        for (int i = 0; i < 5; i++) {
            float h = r * (0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * (fraction + i * 0.1f))));
            canvas.drawRect(bounds.left + i * w + 1, cy - h, bounds.left + (i + 1) * w - 1, cy + h, paint);
        }
    }
}
