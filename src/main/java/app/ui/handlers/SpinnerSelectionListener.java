/*
 * When a spinner item is chosen, first pauses ActivityContent. It then passes the chosen position
 * unchanged to the helper twice: once to save it as the theme mode and once to apply it as the
 * night mode.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityContent;

import app.spinner.SelectionListener;

import ir.ari.spinner.Spinner;

public final class SpinnerSelectionListener implements SelectionListener {
    public final ActivityContent content;

    @Override
    public final void onItemSelected(Spinner spinner, View view, int position, long id) {
        content.onPause();
        content.helper.saveThemeMode(content.context, position);
        content.helper.applyNightMode(position);
    }

    public SpinnerSelectionListener(ActivityContent content) {
        this.content = content;
    }
}
