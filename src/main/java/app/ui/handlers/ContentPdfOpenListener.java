/*
 * Opens ActivityPDF on click, as ContentPdfClickListener does, but sets the boolean extra to
 * false. The other two extras are parts[2] and a fixed decoded string, and all keys come from
 * StringDecryptor.decryptString.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityPDF;

public final class ContentPdfOpenListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final String[] parts;

    public ContentPdfOpenListener(ActivityContent activity, String[] parts) {
        this.activity = activity;
        this.parts = parts;
    }

    @Override
    public final void onClick(View view) {
        String[] parts = this.parts;
        // parts is read only at click time and is not copied in the constructor. It needs at least
        // three elements, and changes the caller makes to the array afterwards are seen here.
        activity.startActivity(new Intent(activity.context, ActivityPDF.class)
                .putExtra(StringDecryptor.decryptString(-15675602047751L), false)
                .putExtra(StringDecryptor.decryptString(-15705666818823L), parts[2])
                .putExtra(StringDecryptor.decryptString(-15727141655303L), StringDecryptor.decryptString(-15744321524487L)));
    }
}
