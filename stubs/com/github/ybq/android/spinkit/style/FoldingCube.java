package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): four quarters of a tilted square appearing in turn.
 */
public class FoldingCube extends Sprite {

    @Override
    public void drawFrame(Canvas c, Rect b, float t) {
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        c.save();
        c.rotate(45, cx, cy);
        float s = r * 0.7f;
        for (int i = 0; i < 4 && i < t * 4; i++) {
            float x = cx - s + (i == 1 || i == 2 ? s : 0), y = cy - s + (i >= 2 ? s : 0);
            c.drawRect(x + 1, y + 1, x + s - 1, y + s - 1, paint);
        }
        c.restore();
    }
}
