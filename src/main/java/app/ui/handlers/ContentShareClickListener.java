/*
 * Shares the activity's shareText from a dialog button. It reads the share preference from the
 * default shared preferences and dismisses the dialog. It then either launches a chooser for an
 * intent built from decoded action, type and extra keys, or shows err_action_invalid when sharing
 * is switched off.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.crypto.strings.StringDecryptor;
import app.dialog.MessageDialog;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

public final class ContentShareClickListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final MessageDialog dialog;

    public ContentShareClickListener(ActivityContent activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean shareAllowed = PreferenceManager.getDefaultSharedPreferences(activity.settings.context)
                .getBoolean("share", true);
        dialog.dismiss();
        if (shareAllowed) {
            Intent intent = new Intent(StringDecryptor.decryptString(-14314097414919L));
            intent.setType(StringDecryptor.decryptString(-14430061531911L));
            intent.putExtra(StringDecryptor.decryptString(-14477306172167L), activity.getResources().getString(R.string.app_name));
            intent.putExtra(StringDecryptor.decryptString(-14601860223751L), activity.shareText);
            // The chooser is titled with the share string resource; one extra carries the app name
            // and another carries shareText.
            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share)));
        } else {
            activity.helper.showErrorDialog(activity.context, R.string.err_action_invalid);
        }
    }
}
