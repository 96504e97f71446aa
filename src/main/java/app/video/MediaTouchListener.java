/*
 * Hides a showing media controller when a finger touches down and consumes that event. Every other
 * touch returns false, so it passes on.
 */
package app.video;

import android.view.MotionEvent;
import android.view.View;

import ir.ari.video.MediaController;

public final class MediaTouchListener implements View.OnTouchListener {
    public final MediaController mediaController;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MediaController controller = this.mediaController;
        boolean handled;
        // hide the controller on touch down while it is showing
        if (event.getAction() == MotionEvent.ACTION_DOWN && controller.isShowing()) {
            controller.hide();
            handled = true;
            // Records that this hide came from a touch.
            controller.hiddenByTouch = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public MediaTouchListener(MediaController mediaController) {
        this.mediaController = mediaController;
    }
}
