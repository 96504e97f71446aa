/*
 * Recreates the held PDF activity whenever its dialog button is pressed, whichever button it is,
 * using the standard recreate path.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.zalbefen.ui.ActivityPDF;

public final class PdfRecreateDialogListener implements DialogInterface.OnClickListener {
    public final ActivityPDF activity;

    public PdfRecreateDialogListener(ActivityPDF activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.recreate();
    }
}
