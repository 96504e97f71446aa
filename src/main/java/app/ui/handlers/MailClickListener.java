/*
 * Launches a chooser, titled with the send_mail_with string, for an intent whose action, data URI
 * and extra key are decrypted constants, carrying the value at index 2 of the contact array.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

public final class MailClickListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final String[] contactValues;

    public MailClickListener(ActivityContent activity, String[] contactValues) {
        this.activity = activity;
        this.contactValues = contactValues;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Intent.createChooser lets the user pick a handler; any exception, including an array
            // shorter than three entries, falls through to the snackbar.
            activity.startActivity(Intent.createChooser(new Intent(StringDecryptor.decryptString(-15018472051463L))
                    .setData(Uri.parse(StringDecryptor.decryptString(-15143026103047L)))
                    .putExtra(StringDecryptor.decryptString(-15177385841415L), contactValues[2]),
                    activity.getString(R.string.send_mail_with)));
        } catch (Exception e) {
            // The intent_not_found template gets the app_email string as its argument.
            Snackbar.make(activity.coordinatorLayout, String.format(activity.getString(R.string.intent_not_found),
                    activity.getString(R.string.app_email)), Snackbar.LENGTH_SHORT).show();
        }
    }
}
