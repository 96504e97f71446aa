/*
 * MessageDialog button handler that recreates the content activity, rebuilding it and its views
 * through the normal recreate lifecycle.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityContent;

import app.dialog.MessageDialog;

public final class RecreateClickListener implements MessageDialog.OnClickListener {
    public final ActivityContent activity;

    public RecreateClickListener(ActivityContent activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.recreate();
    }
}
