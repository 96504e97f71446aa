/*
 * Opens ActivityMenu for a content menu entry, passing two entries of the value array as extras,
 * and shows a short page-not-found snackbar if starting it fails.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityMenu;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

public final class ContentMenuClickListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final String[] menuValues;

    public ContentMenuClickListener(ActivityContent activity, String[] menuValues) {
        this.activity = activity;
        this.menuValues = menuValues;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Indices 3 and 2 go under two separately decrypted keys; an array shorter than four
            // entries throws inside the try and also ends in the snackbar.
            activity.startActivity(new Intent(activity.context, ActivityMenu.class)
                    .putExtra(StringDecryptor.decryptString(-14928277738247L), menuValues[3])
                    .putExtra(StringDecryptor.decryptString(-14962637476615L), menuValues[2]));
        } catch (Exception e) {
            Snackbar.make(activity.coordinatorLayout, R.string.page_not_found, Snackbar.LENGTH_SHORT).show();
        }
    }
}
