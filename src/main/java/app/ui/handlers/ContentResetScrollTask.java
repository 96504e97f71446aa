/*
 * Stops any fling on the activity's scroll view with a zero-velocity fling, then smoothly scrolls
 * it back to the top.
 */
package app.ui.handlers;

import com.zalbefen.ui.ActivityContent;

public final class ContentResetScrollTask implements Runnable {
    public final ActivityContent activity;

    public ContentResetScrollTask(ActivityContent activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fling(0);
        activity.scrollView.smoothScrollTo(0, 0);
    }
}
