/*
 * Opens a fresh ActivityContent for the sibling that follows the current index and finishes the
 * current screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;

public final class NextActivityClickListener implements View.OnClickListener {
    public final ActivityContent activity;

    public NextActivityClickListener(ActivityContent activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, ActivityContent.class);
        // currentIndex + 1 has to be a valid index in siblingItems; the sibling's id is the only
        // extra passed.
        int nextId = activity.siblingItems.get(activity.currentIndex + 1).id;
        intent.putExtra(StringDecryptor.decryptString(-14301212513031L), nextId);
        activity.startActivity(intent);
        // Finishing after startActivity replaces this screen rather than stacking another on top
        // of it.
        activity.finish();
    }
}
