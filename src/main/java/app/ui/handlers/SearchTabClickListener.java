package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalbefen.ui.ActivitySearch;

import ir.ketabcheh.demo.R;

/**
 * Selects the right-hand tab: it clears leftTabSelected, swaps both tab backgrounds and text
 * colours, then reruns the search with false.
 */
public final class SearchTabClickListener implements View.OnClickListener {

    public final ActivitySearch activity;

    public SearchTabClickListener(@NonNull ActivitySearch activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // leftTabSelected must be set before performSearch, which runs last.
        activity.leftTabSelected = false;
        activity.leftLayout.setBackgroundResource(R.drawable.search_selector_left);
        activity.rightLayout.setBackgroundResource(R.drawable.search_selector_right_selected);
        activity.rightText.setTextColor(ContextCompat.getColor(activity.context, R.color.text_light));
        activity.leftText.setTextColor(ContextCompat.getColor(activity.context, R.color.text_middle));
        activity.performSearch(false);
    }
}
