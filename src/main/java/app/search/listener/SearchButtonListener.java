/*
 * Starts the fragment's search when the attached view is clicked, calling doSearch(true); the tab
 * listeners call it with false instead.
 */
package app.search.listener;

import android.view.View;

import com.zalbefen.fragment.FragmentSearch;

public final class SearchButtonListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public SearchButtonListener(FragmentSearch fragmentSearch) {
        this.fragment = fragmentSearch;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.doSearch(true);
    }
}
