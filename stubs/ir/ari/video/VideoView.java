package ir.ari.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;

/**
 * Stand-in for the video view library: the framework VideoView with a fullscreen mode. Landscape
 * is fullscreen; each orientation change is reported through VideoViewCallback.onScaleChange.
 */
public class VideoView extends android.widget.VideoView {

    /** Told when the view enters or leaves fullscreen. */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);
    }

    private VideoViewCallback callback;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /** Turns the screen to landscape for fullscreen, back to portrait otherwise. */
    public void setFullscreen(boolean fullscreen) {
        ((Activity) getContext()).setRequestedOrientation(fullscreen
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (callback != null) callback.onScaleChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void seekToPosition(int position) {
        seekTo(position);
    }

    public void startPlayback() {
        start();
    }
}
