/*
 * Opens ActivitySettings with an explicit intent built from the main activity's context field
 * whenever the attached view is clicked.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zalbefen.ui.ActivityMain;
import com.zalbefen.ui.ActivitySettings;

public final class MainSettingsClickListener implements View.OnClickListener {
    public final ActivityMain activity;

    public MainSettingsClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.context, ActivitySettings.class));
    }
}
