/*
 * Saves the chosen font position and previews it: positions 0, 1 and 2 apply the activity's first,
 * second and third typeface to the sample text.
 */
package app.ui.handlers;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.zalbefen.ui.ActivitySettings;

import ir.ari.spinner.Spinner;

import app.spinner.SelectionListener;

import java.util.Objects;

public final class SettingsFontSpinnerListener implements SelectionListener {
    public final ActivitySettings activity;

    public SettingsFontSpinnerListener(ActivitySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        // The position is saved before the range check, so a value outside 0 to 2 is stored too.
        activity.settingsStore.saveFontFamily(activity.context, position);
        TextView sampleText;
        Typeface typeface;
        // For example, position 1 takes the second branch and sets typefaceSecond on the sample
        // text.
        if(position == 0) {
            sampleText = activity.sampleText;
            Objects.requireNonNull(sampleText);
            typeface = activity.typefaceFirst;
        } else if(position == 1) {
            sampleText = activity.sampleText;
            Objects.requireNonNull(sampleText);
            typeface = activity.typefaceSecond;
        } else if(position != 2) {
            return;
        } else {
            sampleText = activity.sampleText;
            Objects.requireNonNull(sampleText);
            typeface = activity.typefaceThird;
        }
        sampleText.setTypeface(typeface);
    }
}
