/*
 * Animates the activity's scroll view to a target offset over 500 ms with ObjectAnimator.ofInt on
 * a decrypted property name.
 */
package app.ui.handlers;

import android.animation.ObjectAnimator;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;

public final class ScrollAnimationTask implements Runnable {
    public final ActivityContent activity;
    public final int offset;

    public ScrollAnimationTask(ActivityContent activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // With a single value given, ObjectAnimator treats it as the end value and reads the
        // current value as the start.
        ObjectAnimator.ofInt(activity.scrollView, StringDecryptor.decryptString(-14846673359623L), offset)
                .setDuration(500)
                .start();
    }
}
