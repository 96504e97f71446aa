/*
 * Saves a switch's new checked state through the settings store on every change; the button passed
 * in is not used.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.zalbefen.ui.ActivitySettings;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivitySettings activity;

    public SettingsCheckedListener(ActivitySettings activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settingsStore.saveBooleanFlag(activity.context, isChecked);
    }
}
