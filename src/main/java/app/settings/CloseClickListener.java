/*
 * Finishes the activity given at construction when a MessageDialog button using this listener is
 * clicked; the clicked view is ignored.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

import app.dialog.MessageDialog;

public final class CloseClickListener implements MessageDialog.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }
}
