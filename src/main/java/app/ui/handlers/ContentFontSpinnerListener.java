package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityContent;

import ir.ari.spinner.Spinner;

/**
 * Switches the content font and line spacing in all registered views.
 */
public final class ContentFontSpinnerListener implements Spinner.OnItemSelectedListener {
    public final ActivityContent activity;

    public ContentFontSpinnerListener(ActivityContent activityContent) {
        this.activity = activityContent;
    }

    @Override
    public final void onItemSelected(Spinner spinner, View view, int i, long j) {
        ActivityContent activity = this.activity;
        // The index is saved as given, even an unknown one.
        activity.helper.saveFont(activity.context, i);
        switch (i) {
            case 1:
                activity.currentFont = activity.secondFont;
                activity.currentFontAlt = activity.secondFontAlt;
                break;
            case 2:
                activity.currentFont = activity.thirdFont;
                activity.currentFontAlt = activity.thirdFontAlt;
                break;
            // Any index other than 1 or 2 falls back to the first font pair, including 0 and
            // out-of-range values.
            default:
                activity.currentFont = activity.firstFont;
                activity.currentFontAlt = activity.firstFontAlt;
                break;
        }
        for (int k = 0; k < activity.fontViews.size(); k++) {
            activity.fontViews.get(k).setTypeface(activity.currentFont);
            // The line spacing is reapplied together with the typeface, with the multiplier fixed
            // at 1.0.
            activity.fontViews.get(k).setLineSpacing(activity.lineSpacing, 1.0F);
        }
        for (int k = 0; k < activity.altFontViews.size(); k++) {
            activity.altFontViews.get(k).setTypeface(activity.currentFontAlt);
            activity.altFontViews.get(k).setLineSpacing(activity.lineSpacing, 1.0F);
        }
        // Labels get only the typeface, not the line spacing.
        for (int k = 0; k < activity.altFontLabels.size(); k++) {
            activity.altFontLabels.get(k).setTypeface(activity.currentFontAlt);
        }
    }
}
