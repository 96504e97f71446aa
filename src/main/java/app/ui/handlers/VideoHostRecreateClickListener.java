/*
 * Any click calls recreate on the host activity, so it is destroyed and rebuilt as a new instance.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityVideo;

/**
 * Recreates the video activity.
 */
public final class VideoHostRecreateClickListener implements View.OnClickListener {
    public final ActivityVideo host;

    public VideoHostRecreateClickListener(ActivityVideo host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.recreate();
    }
}
