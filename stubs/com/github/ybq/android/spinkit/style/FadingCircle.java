package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for a SpinKit style (library not served here): twelve dots in a ring, fading in turn.
 */
public class FadingCircle extends Sprite {

    @Override
    public void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        float cx = bounds.exactCenterX(), cy = bounds.exactCenterY(), r = Math.min(bounds.width(), bounds.height()) / 2f;
        int alpha = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            double angle = Math.PI * 2 * i / 12;
            paint.setAlpha((int) (alpha * ((i / 12f - fraction + 1) % 1)));
            canvas.drawCircle(cx + (float) Math.sin(angle) * r * 0.8f, cy - (float) Math.cos(angle) * r * 0.8f, r / 8, paint);
        }
        paint.setAlpha(alpha);
    }
}
