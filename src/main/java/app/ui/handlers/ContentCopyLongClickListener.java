/*
 * Long-press handler that offers the text of one TextView for copying. When the activity's
 * settings allow copying, it passes the view's current text to the activity's copy dialog;
 * otherwise it shows the invalid-action error dialog.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

public final class ContentCopyLongClickListener implements View.OnLongClickListener {
    public final ActivityContent activity;
    @NonNull
    public final TextView textView;

    public ContentCopyLongClickListener(@NonNull ActivityContent activity, @NonNull TextView textView) {
        super();
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (activity.settings.isCopyEnabled()) {
            activity.showCopyDialog(textView.getText());
        } else {
            activity.helper.showErrorDialog(activity.context, R.string.err_action_invalid);
        }
        // True consumes the long press on both branches.
        return true;
    }
}
