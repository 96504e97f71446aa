/*
 * Each click starts ActivityContent from the main activity's context with the extra page set to
 * true and the extra id set to 1, so every click requests the same id.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityMain;

public final class OpenContentListener implements View.OnClickListener {
    public final ActivityMain activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.context, ActivityContent.class).putExtra("page", true).putExtra("id", 1));
    }

    public OpenContentListener(ActivityMain activity) {
        this.activity = activity;
    }
}
