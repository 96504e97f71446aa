/*
 * Runnable that jumps the activity's scroll view to a fixed vertical offset without animation; the
 * horizontal position is always 0.
 */
package app.ui.handlers;

import com.zalbefen.ui.ActivityContent;

public final class ContentScrollTask implements Runnable {
    public final ActivityContent activity;
    public final int scrollY;

    public ContentScrollTask(ActivityContent activity, int scrollY) {
        this.activity = activity;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        activity.scrollView.scrollTo(0, scrollY);
    }
}
