/*
 * Cancels motion on the activity's scroll view with a zero-velocity fling, then smoothly scrolls
 * it to the top.
 */
package app.ui.handlers;

import com.zalbefen.ui.ActivityContent;

public final class ScrollResetTask implements Runnable {
    public final ActivityContent activity;

    public ScrollResetTask(ActivityContent activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fling(0);
        activity.scrollView.smoothScrollTo(0, 0);
    }
}
