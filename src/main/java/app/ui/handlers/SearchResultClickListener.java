/*
 * Opens the screen for a tapped search result. A result with empty content goes to ActivityMenu
 * with its arrange value and title. Any other result goes to ActivityContent with its id, the
 * fav_or_search flag and, for in-text searches, the search text. The flag and text given to the
 * constructor apply to every click.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityMenu;
import com.zalbefen.ui.ActivitySearch;

import app.search.model.SearchAdapter;

public final class SearchResultClickListener implements SearchAdapter.OnItemClickListener {

    public final ActivitySearch activity;
    public final boolean searchInText;
    public final String searchText;

    public SearchResultClickListener(ActivitySearch activity, boolean searchInText, String searchText) {
        super();
        this.activity = activity;
        this.searchInText = searchInText;
        this.searchText = searchText;
    }

    @Override
    public final void onItemClick(int position) {
        if (activity.results.get(position).content.equals("")) {
            Log.d("ActivitySearch", "ID to send " + activity.results.get(position).arrange);
            Intent intent = new Intent(activity.context, ActivityMenu.class).putExtra("arrange", activity.results.get(position).arrange).putExtra("arrange_name", activity.results.get(position).title);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context, ActivityContent.class);
            Log.d("ActivitySearch", "ID to send " + activity.results.get(position).id);
            intent.putExtra("id", activity.results.get(position).id);
            intent.putExtra("fav_or_search", true);
            // search_in_text is added only for in-text searches, so otherwise ActivityContent gets
            // no such extra.
            if (searchInText) {
                intent.putExtra("search_in_text", searchText);
            }
            // Neither branch finishes the search screen, so back returns to the results.
            activity.startActivity(intent);
        }
    }
}
