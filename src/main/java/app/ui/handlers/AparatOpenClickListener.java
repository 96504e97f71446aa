/*
 * Handles a tap that opens ActivityAparat for a URL, first saving the activity's current scroll
 * position for its book through the helper.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityAparat;
import com.zalbefen.ui.ActivityContent;

public final class AparatOpenClickListener implements View.OnClickListener {
    public final ActivityContent activity;
    public final String url;

    public AparatOpenClickListener(ActivityContent activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * The position is saved before startActivity, so the stored value is the scroll offset at the
     * moment of leaving; -1 is passed through to saveRangeValue as it stands.
     */
    @Override
    public final void onClick(View view) {
        // The key of the saved scroll position depends on the preview flag.
        activity.helper.saveRangeValue(activity.context,
                StringDecryptor.decryptString(activity.isPreview ? -14017744671495L : -14026334606087L),
                activity.bookId, -1, activity.scrollPosition);
        // The URL travels as an Intent extra whose key is produced by StringDecryptor at call
        // time.
        activity.startActivity(new Intent(activity.context, ActivityAparat.class)
                .putExtra(StringDecryptor.decryptString(-14034924540679L), url));
    }
}
