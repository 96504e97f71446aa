/*
 * Reopens ActivityContent for the sibling item at currentIndex - 1. It puts that item's id in the
 * intent under a key from StringDecryptor, starts the new screen, then finishes this one.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalbefen.ui.ActivityContent;

import app.crypto.strings.StringDecryptor;

public final class ContentReloadClickListener implements View.OnClickListener {

    public final ActivityContent activity;

    public ContentReloadClickListener(@NonNull ActivityContent activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, ActivityContent.class);
        int id = activity.siblingItems.get(activity.currentIndex - 1).id;
        intent.putExtra(StringDecryptor.decryptString(-14288327611143L), id);
        activity.startActivity(intent);
        activity.finish();
    }
}
