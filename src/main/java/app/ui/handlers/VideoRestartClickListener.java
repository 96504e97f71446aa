/*
 * Same body as VideoHostRecreateClickListener: any click recreates the video activity, whichever
 * view was tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityVideo;

public final class VideoRestartClickListener implements View.OnClickListener {
    public final ActivityVideo activity;

    public VideoRestartClickListener(ActivityVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.recreate();
    }
}
