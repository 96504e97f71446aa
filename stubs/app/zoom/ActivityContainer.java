package app.zoom;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Zoomy library (not served): the window layer of an activity, over
 * which a zoomed copy of a view is drawn.
 */
public class ActivityContainer {
    public final Activity activity;

    public ActivityContainer(Activity activity) {
        this.activity = activity;
    }

    public ViewGroup getDecorView() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
