/*
 * Handles a dialog button that moves the content back up. It dismisses the dialog first, then
 * either calls pageUp(true) on the web view or, for non-web content, posts a ScrollResetTask to
 * the main thread 300 ms later.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dialog.MessageDialog;

import com.zalbefen.ui.ActivityContent;

public final class ContentPageUpClickListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final MessageDialog dialog;

    public ContentPageUpClickListener(ActivityContent activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (activity.isWebPage) {
            activity.webView.pageUp(true);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new ScrollResetTask(activity), 300L);
        }
    }
}
