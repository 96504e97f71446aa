package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): four quarters of a tilted square appearing in turn.
 */
public class FoldingCube extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.save();
        canvas.rotate(45, cx, cy);
        float side = r * 0.7f;
        for (int i = 0; i < 4 && i < fraction * 4; i++) {
            float x = cx - side + (i == 1 || i == 2 ? side : 0), y = cy - side + (i >= 2 ? side : 0);
            canvas.drawRect(x + 1, y + 1, x + side - 1, y + side - 1, paint);
        }
        canvas.restore();
    }
}
