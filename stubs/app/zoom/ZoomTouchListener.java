package app.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the Zoomy library (not served): a touch listener that lets a view be
 * pinch-zoomed. While two fingers pinch, a picture of the view is drawn over the window in its
 * place and scaled around the fingers; on release it shrinks back and the view shows again.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    private final ActivityContainer container;
    private final View target;
    private final ZoomConfig config;
    private final ScaleGestureDetector detector;
    private ImageView overlay;
    private float scale = 1f;

    public ZoomTouchListener(ActivityContainer container, View target, ZoomConfig config) {
        this.container = container;
        this.target = target;
        this.config = config;
        this.detector = new ScaleGestureDetector(target.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector gesture) {
                if (overlay == null) startZoom();
                return overlay != null;
            }

            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                scale = Math.max(1f, Math.min(ZoomTouchListener.this.config.maxScale, scale * gesture.getScaleFactor()));
                overlay.setPivotX(gesture.getFocusX());
                overlay.setPivotY(gesture.getFocusY());
                overlay.setScaleX(scale);
                overlay.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (overlay != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) endZoom();
        return true;
    }

    private void startZoom() {
        if (target.getWidth() == 0 || target.getHeight() == 0) return;
        target.getParent().requestDisallowInterceptTouchEvent(true);
        Bitmap picture = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        target.draw(new Canvas(picture));
        int[] location = new int[2];
        target.getLocationInWindow(location);
        overlay = new ImageView(target.getContext());
        overlay.setImageBitmap(picture);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
        params.leftMargin = location[0];
        params.topMargin = location[1];
        container.getDecorView().addView(overlay, params);
        target.setVisibility(View.INVISIBLE);
        scale = 1f;
    }

    private void endZoom() {
        final ImageView zoomed = overlay;
        overlay = null;
        target.getParent().requestDisallowInterceptTouchEvent(false);
        zoomed.animate().scaleX(1f).scaleY(1f).setDuration(config.returnDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.getDecorView().removeView(zoomed);
                target.setVisibility(View.VISIBLE);
            }
        });
    }
}
