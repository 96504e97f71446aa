/*
 * Saves the chosen font index and previews it. The spinner position is stored with saveFontFamily,
 * and the fragment's sampleText is then switched to the matching one of three typefaces the
 * fragment holds.
 */
package app.search.listener;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.zalbefen.fragment.FragmentSettings;

import app.settings.AppHelper;
import app.spinner.SelectionListener;

import ir.ari.spinner.Spinner;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFontSpinnerListener implements SelectionListener {
    public final FragmentSettings fragment;

    public SettingsFontSpinnerListener(FragmentSettings fragmentSettings) {
        this.fragment = fragmentSettings;
    }

    @Override
    public final void onItemSelected(Spinner spinner, View view, int position, long id) {
        AppHelper helper = fragment.prefs;
        Context context = fragment.requireContext();
        // The index is saved before the range is checked, so a position outside 0 to 2 is still
        // stored even though the preview is left unchanged.
        helper.saveFontFamily(context, position);
        Typeface typeface;
        switch (position) {
            case 0:
                typeface = fragment.typefaceZero;
                break;
            case 1:
                typeface = fragment.typefaceOne;
                break;
            case 2:
                typeface = fragment.typefaceTwo;
                break;
            default:
                return;
        }
        TextView preview = fragment.sampleText;
        // checkNotNull throws if sampleText is null, so the preview view must be set before any
        // selection arrives.
        Intrinsics.checkNotNull(preview);
        preview.setTypeface(typeface);
    }
}
