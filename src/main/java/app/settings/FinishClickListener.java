/*
 * Calls finish on the stored activity whenever any view this listener is attached to is clicked,
 * ignoring that view.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }
}
