package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityVideo;

/**
 * Recreates the video activity that owns this client.
 */
public final class VideoHostRecreateClickListener implements View.OnClickListener {
    public final ActivityVideo.VideoClient host;

    public VideoHostRecreateClickListener(ActivityVideo.VideoClient host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.videoActivity.recreate();
    }
}
