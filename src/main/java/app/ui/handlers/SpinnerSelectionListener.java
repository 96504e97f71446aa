package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityContent;

import app.spinner.SelectionListener;

import ir.ari.spinner.Spinner;

public final class SpinnerSelectionListener implements SelectionListener {
    public final ActivityContent content;

    @Override
    public final void onItemSelected(Spinner spinner, View view, int position, long id) {
        ActivityContent activityContent = this.content;
        activityContent.onPause();
        activityContent.helper.saveThemeMode(activityContent.context, position);
        activityContent.helper.applyNightMode(position);
    }

    public SpinnerSelectionListener(ActivityContent activityContent) {
        this.content = activityContent;
    }
}
