/*
 * Recreates the held activity when the MessageDialog button this listener is attached to is
 * clicked, using the standard Activity.recreate path.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityAparat;

import app.dialog.MessageDialog;

public final class AparatRecreateListener implements MessageDialog.OnClickListener {
    public final ActivityAparat activity;

    public AparatRecreateListener(ActivityAparat activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.recreate();
    }
}
