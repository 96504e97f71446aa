/*
 * Long-press handler for note text: with copying enabled in settings it shows the copy dialog for
 * the TextView's text, otherwise the invalid-action error dialog.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

public final class NoteTextLongClickListener implements View.OnLongClickListener {
    public final ActivityContent activity;
    public final TextView textView;

    public NoteTextLongClickListener(ActivityContent activity, TextView textView) {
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
        // True is returned in every case, so the long press is always consumed.
        return true;
    }
}
