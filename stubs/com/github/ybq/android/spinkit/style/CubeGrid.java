package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): a 3x3 grid of squares growing in diagonals.
 */
public class CubeGrid extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        float w = bounds.width() / 3f, h = bounds.height() / 3f;
        for (int i = 0; i < 9; i++) {
            float scale = (float) Math.abs(Math.sin(Math.PI * (fraction + (i / 3 + i % 3) * 0.1f))) / 2;
            float x = bounds.left + (i % 3 + 0.5f) * w, y = bounds.top + (i / 3 + 0.5f) * h;
            canvas.drawRect(x - w * scale, y - h * scale, x + w * scale, y + h * scale, paint);
        }
    }
}
