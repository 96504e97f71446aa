/*
 * Applies a theme choice from the settings spinner. The position is saved with saveThemeMode, and
 * the same position is then passed to applyNightMode.
 */
package app.search.listener;

import android.content.Context;
import android.view.View;

import com.zalbefen.fragment.FragmentSettings;

import app.settings.AppHelper;
import app.spinner.SelectionListener;

import ir.ari.spinner.Spinner;

public final class SettingsSpinnerListener implements SelectionListener {
    public final FragmentSettings fragment;

    public SettingsSpinnerListener(FragmentSettings fragmentSettings) {
        this.fragment = fragmentSettings;
    }

    @Override
    public final void onItemSelected(Spinner spinner, View view, int position, long id) {
        AppHelper helper = fragment.prefs;
        Context context = fragment.requireContext();
        // Saving comes first, so the stored value already matches the mode applyNightMode is about
        // to apply.
        helper.saveThemeMode(context, position);
        fragment.prefs.applyNightMode(position);
    }
}
