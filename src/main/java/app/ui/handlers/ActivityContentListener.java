/*
 * Implements MessageDialog's click callback for an ActivityContent screen. The constructor keeps
 * the activity in a public final field, and onClick has an empty body, so it adds no action.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalbefen.ui.ActivityContent;

import app.dialog.MessageDialog;

public final class ActivityContentListener implements MessageDialog.OnClickListener {

    public final ActivityContent activity;

    public ActivityContentListener(@NonNull ActivityContent activity) {
        super();
        this.activity = activity;
    }

    /**
     * Nothing beyond the dismiss the dialog already does.
     */
    @Override
    public final void onClick(View view) {
    }
}
