package app.ui.handlers;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.zalbefen.ui.ActivityContent;

public final class ContentScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final ActivityContent activity;

    public ContentScrollListener(@NonNull ActivityContent activity) {
        super();
        this.activity = activity;
    }

    /**
     * Scrolling down hides the fab and scrolling up or staying still shows it, so equal Y values
     * take the else branch.
     */
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // toggle the button depending on the scroll direction
        if (scrollY > oldScrollY) {
            activity.fab.hide();
        } else {
            activity.fab.show();
        }
    }
}
