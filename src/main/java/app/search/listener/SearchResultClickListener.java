/*
 * Opens the result the user tapped in the fragment's results list. A result whose content is empty
 * goes to ActivityMenu with its arrange value and title. Any other result goes to ActivityContent
 * by id with fav_or_search set to true, and it also carries the query when the search was run over
 * the text.
 */
package app.search.listener;

import android.content.Intent;
import android.util.Log;

import com.zalbefen.fragment.FragmentSearch;
import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityMenu;

import app.search.model.SearchAdapter;

public final class SearchResultClickListener implements SearchAdapter.OnItemClickListener {
    public final FragmentSearch fragment;
    public final boolean searchInText;
    public final String query;

    /**
     * searchInText and query are fixed when the listener is built, so a later search needs a new
     * listener for its query to reach ActivityContent.
     */
    public SearchResultClickListener(FragmentSearch fragmentSearch, boolean searchInText, String query) {
        this.fragment = fragmentSearch;
        this.searchInText = searchInText;
        this.query = query;
    }

    @Override
    public final void onItemClick(int position) {
        // position must be a valid index into fragment.results. SearchRunnable replaces each
        // scanned page's content with its decrypted text, so the empty check sees that decrypted
        // text.
        if (fragment.results.get(position).content.equals("")) {
            // Items without text are categories
            Intent intent = new Intent(fragment.requireContext(), ActivityMenu.class);
            String arrange = fragment.results.get(position).arrange;
            Log.d("FragmentSearch", "ID to send " + arrange);
            intent.putExtra("arrange", arrange);
            intent.putExtra("arrange_name", fragment.results.get(position).title);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.requireContext(), ActivityContent.class);
            int id = fragment.results.get(position).id;
            Log.d("FragmentSearch", "ID to send " + id);
            intent.putExtra("id", id);
            intent.putExtra("fav_or_search", true);
            if (searchInText) {
                intent.putExtra("search_in_text", query);
            }
            fragment.startActivity(intent);
        }
    }
}
