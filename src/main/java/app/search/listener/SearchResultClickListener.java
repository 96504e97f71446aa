package app.search.listener;

import android.content.Intent;
import android.util.Log;

import com.zalbefen.fragment.FragmentSearch;
import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityMenu;

import app.search.model.SearchAdapter;

/**
 * Opens a tapped search result. Items with empty text open the menu screen, and the others open
 * the content screen.
 */
public final class SearchResultClickListener implements SearchAdapter.OnItemClickListener {
    public final FragmentSearch fragment;
    public final boolean searchInText;
    public final String query;

    public SearchResultClickListener(FragmentSearch fragmentSearch, boolean z, String str) {
        this.fragment = fragmentSearch;
        // Captured when the listener is built. A later tab change does not update this listener.
        this.searchInText = z;
        this.query = str;
    }

    @Override
    public final void onItemClick(int i) {
        FragmentSearch fragment = this.fragment;
        boolean searchInText = this.searchInText;
        String query = this.query;
        // A null text here would throw, so every result must carry non-null text.
        if (fragment.results.get(i).content.equals("")) {
            // Items without text are categories
            Intent intent = new Intent(fragment.requireContext(), ActivityMenu.class);
            String arrange = fragment.results.get(i).arrange;
            Log.d("FragmentSearch", "ID to send " + arrange);
            intent.putExtra("arrange", arrange);
            intent.putExtra("arrange_name", fragment.results.get(i).title);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.requireContext(), ActivityContent.class);
            int id = fragment.results.get(i).id;
            Log.d("FragmentSearch", "ID to send " + id);
            intent.putExtra("id", id);
            intent.putExtra("fav_or_search", true);
            // The query is forwarded only for in-text searches, presumably so the content screen
            // can highlight it.
            if (searchInText) {
                intent.putExtra("search_in_text", query);
            }
            fragment.startActivity(intent);
        }
    }
}
