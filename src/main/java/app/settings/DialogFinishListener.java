/*
 * Finishes the stored activity when a standard DialogInterface button calls this listener,
 * whichever button was pressed, because the which argument is ignored.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogFinishListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }

    public DialogFinishListener(Activity activity) {
        this.activity = activity;
    }
}
