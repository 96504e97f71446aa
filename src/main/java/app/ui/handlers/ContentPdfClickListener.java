/*
 * Opens ActivityPDF when the attached view is clicked. Every extra key comes from
 * StringDecryptor.decryptString, and the intent carries three extras: a boolean set to true, a
 * fixed decoded string value, and parts[2] from the array given at construction.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityPDF;

public final class ContentPdfClickListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final String[] parts;

    public ContentPdfClickListener(ActivityContent activity, String[] parts) {
        this.activity = activity;
        this.parts = parts;
    }

    @Override
    public final void onClick(View view) {
        String[] parts = this.parts;
        // parts must hold at least three elements, or reading parts[2] throws
        // ArrayIndexOutOfBoundsException on click.
        activity.startActivity(new Intent(activity.context, ActivityPDF.class)
                .putExtra(StringDecryptor.decryptString(-15602587603719L), true)
                .putExtra(StringDecryptor.decryptString(-15632652374791L), StringDecryptor.decryptString(-15654127211271L))
                .putExtra(StringDecryptor.decryptString(-15658422178567L), parts[2]));
    }
}
