/*
 * Starts the activity whose Intent sits in a shared Kotlin ObjectRef and then finishes the splash
 * screen.
 */
package app.ui.handlers;

import android.content.Intent;

import com.zalbefen.ui.ActivitySplash;

import kotlin.jvm.internal.Ref;

public final class SplashLaunchTask implements Runnable {
    public final ActivitySplash activity;
    public final Ref.ObjectRef<Intent> intentHolder;

    public SplashLaunchTask(ActivitySplash activity, Ref.ObjectRef<Intent> intentHolder) {
        this.activity = activity;
        this.intentHolder = intentHolder;
    }

    @Override
    public final void run() {
        // The element is read when run executes, not at construction, so any Intent assigned to
        // the holder before then is used.
        activity.startActivity(intentHolder.element);
        activity.finish();
    }
}
