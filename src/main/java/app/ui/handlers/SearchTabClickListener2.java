/*
 * Selects the left search tab: records the choice, swaps the two tab backgrounds and text colours,
 * then reruns the search with false.
 */
package app.ui.handlers;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalbefen.ui.ActivitySearch;

import ir.ketabcheh.demo.R;

public final class SearchTabClickListener2 implements View.OnClickListener {
    public final ActivitySearch activity;

    public SearchTabClickListener2(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is updated before performSearch, so it already reflects the left tab when the
        // search runs.
        activity.leftTabSelected = true;
        activity.leftLayout.setBackgroundResource(R.drawable.search_selector_left_selected);
        activity.rightLayout.setBackgroundResource(R.drawable.search_selector_right);
        activity.rightText.setTextColor(ContextCompat.getColor(activity.context, R.color.text_middle));
        activity.leftText.setTextColor(ContextCompat.getColor(activity.context, R.color.text_light));
        activity.performSearch(false);
    }
}
