/*
 * Long-press handler with the same logic as the copy listener. The TextView's current text goes to
 * the activity's copy dialog if settings allow copying; if not, the err_action_invalid dialog
 * appears.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

public final class ContentTextLongClickListener implements View.OnLongClickListener {
    @NonNull
    public final ActivityContent activity;
    @NonNull
    public final TextView textView;

    public ContentTextLongClickListener(@NonNull ActivityContent activity, @NonNull TextView textView) {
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
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
