/*
 * Persists a settings switch. Each time the attached compound button changes, its new checked
 * state is saved through the fragment's AppHelper with saveBooleanFlag, using the fragment's
 * context.
 */
package app.search.listener;

import android.content.Context;
import android.widget.CompoundButton;

import com.zalbefen.fragment.FragmentSettings;

import app.settings.AppHelper;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentSettings fragment;

    public SettingsCheckedListener(FragmentSettings fragmentSettings) {
        this.fragment = fragmentSettings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppHelper helper = fragment.prefs;
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // callback must only fire while it is attached.
        Context context = fragment.requireContext();
        helper.saveBooleanFlag(context, isChecked);
    }
}
