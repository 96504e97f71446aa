/*
 * Holds orientation-tracking state for a context. Orientation starts at PORTRAIT, both timing
 * fields start at zero and lastRotation starts at 1. The listener and the OrientationEventListener
 * start unset, and the shown code only initializes these fields.
 */
package app.video;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationController {
    public long lastChangeTime;
    public long pendingTime;
    public OrientationEventListener orientationListener;
    public Orientation orientation;
    public final Context context;
    public Listener listener;
    public int lastRotation;

    public OrientationController(Context context) {
        this.context = context;
        this.lastChangeTime = 0;
        this.pendingTime = 0;
        this.orientation = Orientation.PORTRAIT;
        this.lastRotation = 1;
    }

    public interface Listener {
    }

    public enum Orientation {
        PORTRAIT,
        REVERSE_PORTRAIT,
        LANDSCAPE,
        REVERSE_LANDSCAPE
    }

}
