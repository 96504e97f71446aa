/*
 * Long-press handler that opens the activity's copy dialog for a TextView's text when settings
 * allow copying, and otherwise shows an invalid-action error dialog.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

public final class ChapterTextLongClickListener implements View.OnLongClickListener {
    public final ActivityContent activity;
    public final TextView textView;

    public ChapterTextLongClickListener(ActivityContent activity, TextView textView) {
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
        // Returning true consumes the long press in both branches, so no further long-click
        // handling runs.
        return true;
    }
}
