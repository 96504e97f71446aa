/*
 * Attaches the activity's mediaController to its videoView when run. Both fields are read only at
 * run time, so they must be set by then.
 */
package app.ui.handlers;

import com.zalbefen.ui.ActivityVideo;

public final class VideoControllerRunnable implements Runnable {
    public final ActivityVideo activity;

    public VideoControllerRunnable(ActivityVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.videoView.setMediaController(activity.mediaController);
    }
}
