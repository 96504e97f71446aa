package app.search.listener;

import android.view.View;

import com.zalbefen.fragment.FragmentSearch;

import ir.ketabcheh.demo.R;

import androidx.core.content.ContextCompat;

/**
 * Handles a tap on the right tab, to which it is attached. It marks the right tab as the selected
 * one and reruns the search.
 */
public final class SearchLeftTabListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public SearchLeftTabListener(FragmentSearch fragmentSearch) {
        this.fragment = fragmentSearch;
    }

    @Override
    public final void onClick(View view) {
        // SearchRightTabListener sets it to true, so keep the two listeners mirrored.
        fragment.leftTabSelected = false;
        fragment.layoutLeft.setBackgroundResource(R.drawable.search_selector_left);
        fragment.layoutRight.setBackgroundResource(R.drawable.search_selector_right_selected);
        fragment.right.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_light));
        fragment.left.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_middle));
        // Passes false, where the search button and keyboard action pass true.
        fragment.doSearch(false);
    }
}
