/*
 * Opens the third entry of a URL value array in an androidx Custom Tab, putting a prefix in front
 * when the text lacks one.
 */
package app.ui.handlers;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;

public final class BrowserOpenClickListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final String[] urlValues;

    public BrowserOpenClickListener(ActivityContent activity, String[] urlValues) {
        this.activity = activity;
        this.urlValues = urlValues;
    }

    @Override
    public final void onClick(View view) {
        // The array needs at least three entries; surrounding whitespace is trimmed before the
        // prefix check.
        String url = urlValues[2].trim();
        // If the URL starts with neither decrypted prefix, a third decrypted string is put in
        // front before Uri.parse.
        if (!url.startsWith(StringDecryptor.decryptString(-15748616491783L))
                && !url.startsWith(StringDecryptor.decryptString(-15782976230151L))) {
            url = StringDecryptor.decryptString(-15821630935815L) + url;
        }
        new CustomTabsIntent.Builder().build().launchUrl(activity.context, Uri.parse(url));
    }
}
