package ir.ari.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the video library's controller: the framework MediaController, placed in the
 * layout but shown as the framework's floating bar over the video view it is attached to.
 */
public class MediaController extends android.widget.MediaController {
    /** Set when a touch hid the controller. */
    public boolean hiddenByTouch;

    public MediaController(Context context, AttributeSet attrs) {
        super(context);
    }
}
