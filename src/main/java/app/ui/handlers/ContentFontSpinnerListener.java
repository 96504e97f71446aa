/*
 * Switches the content screen's font when a spinner item is chosen. The position is saved through
 * the activity's helper and then mapped to a body and bold typeface pair: 1 picks fontB, 2 picks
 * fontC, and any other value, including 0, picks fontA. The pair is stored on the activity and
 * applied to every paragraph, title and button view the activity lists.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityContent;

import app.spinner.SelectionListener;

import ir.ari.spinner.Spinner;

public final class ContentFontSpinnerListener implements SelectionListener {
    public final ActivityContent activity;

    public ContentFontSpinnerListener(ActivityContent activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(Spinner spinner, View view, int position, long id) {
        activity.helper.saveFontFamily(activity.context, position);
        switch (position) {
            case 1:
                activity.fontBody = activity.fontB;
                activity.fontBold = activity.fontBBold;
                break;
            case 2:
                activity.fontBody = activity.fontC;
                activity.fontBold = activity.fontCBold;
                break;
            default:
                activity.fontBody = activity.fontA;
                activity.fontBold = activity.fontABold;
                break;
        }
        for (int k = 0; k < activity.paragraphViews.size(); k++) {
            activity.paragraphViews.get(k).setTypeface(activity.fontBody);
            // setLineSpacing takes lineSpacing as added spacing with a multiplier of 1.0, so only
            // the added amount affects spacing.
            activity.paragraphViews.get(k).setLineSpacing(activity.lineSpacing, 1.0F);
        }
        for (int k = 0; k < activity.titleViews.size(); k++) {
            activity.titleViews.get(k).setTypeface(activity.fontBold);
            activity.titleViews.get(k).setLineSpacing(activity.lineSpacing, 1.0F);
        }
        // Buttons get only the bold face; their line spacing is left unchanged.
        for (int k = 0; k < activity.buttons.size(); k++) {
            activity.buttons.get(k).setTypeface(activity.fontBold);
        }
    }
}
