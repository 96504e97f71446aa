package ir.ari.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the video view library (not served): the framework VideoView with a fullscreen
 * mode. Landscape is fullscreen: the frame holding the view then fills the screen, and gets its
 * own height back in portrait. Each orientation change is reported through
 * VideoViewCallback.onScaleChange; setFullscreen turns the screen to get there.
 */
public class VideoView extends android.widget.VideoView {

    /** Told when the view enters or leaves fullscreen. */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);
    }

    private VideoViewCallback callback;
    private boolean fullscreen;
    private int frameHeight;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /** Turns the screen to landscape for fullscreen, back to portrait otherwise. */
    public void setFullscreen(boolean fullscreen) {
        ((Activity) getContext()).setRequestedOrientation(fullscreen
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape != fullscreen && getParent() instanceof View) {
            View frame = (View) getParent();
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            if (landscape) frameHeight = params.height;
            params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : frameHeight;
            frame.setLayoutParams(params);
        }
        fullscreen = landscape;
        if (callback != null) callback.onScaleChange(landscape);
    }

    public void seekToPosition(int position) {
        seekTo(position);
    }

    public void startPlayback() {
        start();
    }
}
