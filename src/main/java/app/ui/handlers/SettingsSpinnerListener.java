/*
 * Stores the selected theme position, then applies the night mode for that same position, so the
 * saved value and the active mode match.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivitySettings;

import ir.ari.spinner.Spinner;

import app.spinner.SelectionListener;

public final class SettingsSpinnerListener implements SelectionListener {
    public final ActivitySettings activity;

    public SettingsSpinnerListener(ActivitySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        activity.settingsStore.saveThemeMode(activity.context, position);
        activity.settingsStore.applyNightMode(position);
    }
}
