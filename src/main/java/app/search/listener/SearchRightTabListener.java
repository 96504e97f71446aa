package app.search.listener;

import android.view.View;

import com.zalbefen.fragment.FragmentSearch;

import ir.ketabcheh.demo.R;

import androidx.core.content.ContextCompat;

/**
 * Handles a tap on the left tab, to which it is attached. It mirrors SearchLeftTabListener,
 * selecting the left tab and setting leftTabSelected to true before rerunning the search.
 */
public final class SearchRightTabListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public SearchRightTabListener(FragmentSearch fragmentSearch) {
        this.fragment = fragmentSearch;
    }

    @Override
    public final void onClick(View view) {
        fragment.leftTabSelected = true;
        fragment.layoutLeft.setBackgroundResource(R.drawable.search_selector_left_selected);
        fragment.layoutRight.setBackgroundResource(R.drawable.search_selector_right);
        fragment.right.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_middle));
        fragment.left.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_light));
        // Same false argument as SearchLeftTabListener, unlike the search button path.
        fragment.doSearch(false);
    }
}
