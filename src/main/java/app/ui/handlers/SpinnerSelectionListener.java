package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivityContent;

import ir.ari.spinner.Spinner;

public final class SpinnerSelectionListener implements h.a.c.c {
    public final ActivityContent content;

    @Override
    public final void a(Spinner spinner, View view, int position, long id) {
        ActivityContent activityContent = this.content;
        activityContent.onPause();
        activityContent.helper.saveFontSize(activityContent.context, position);
        activityContent.helper.applyNightMode(position);
    }

    public SpinnerSelectionListener(ActivityContent activityContent) {
        this.content = activityContent;
    }
}
