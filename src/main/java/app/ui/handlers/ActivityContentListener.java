package app.ui.handlers;

import androidx.annotation.NonNull;

import com.zalbefen.ui.ActivityContent;

/**
 * Keeps a reference to the activity only; it defines no callback behaviour of its own.
 */
public final class ActivityContentListener implements a.i.a.a_2.a_3 {

    public final ActivityContent activity;

    public ActivityContentListener(@NonNull ActivityContent activity) {
        super();
        this.activity = activity;
    }
}
