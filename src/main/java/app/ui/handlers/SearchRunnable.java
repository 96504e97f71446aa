package app.ui.handlers;

import app.search.model.ContentItem;

import com.zalbefen.ui.ActivitySearch;

import java.util.ArrayList;
import java.util.List;

/** Searches the book's content for the query and fills the search results. */
public final class SearchRunnable implements Runnable {

  private final ActivitySearch activity;
  private final String query;

  public SearchRunnable(final ActivitySearch activity, final String query) {
    this.activity = activity;
    this.query = query;
  }

  @Override
  public final void run() {
    // creating arraylist to store result
    final ArrayList<ContentItem> matches = new ArrayList<>();

    // Every page's content is reformatted in place below, so the stored items end up holding
    // formatted text rather than what the database returned.
    final List<ContentItem> bookPages = activity.database.getAllPages();
    // Runs alongside the full scan, so an item can appear twice in the results: once from the scan
    // and once from this lookup.
    final List<ContentItem> keywordMatches = activity.database.searchPagesByKeywords(query);

    // iterate all items exhaustively...
    if (bookPages != null) {
      for (int i = 0; i < bookPages.size(); i++) {

        // The match is case-sensitive String.contains on the formatted text, not on the raw
        // content.
        final String textToSearch =
            activity.layoutHelper.decryptText(activity.context, bookPages.get(i).content);
        bookPages.get(i).content = textToSearch; // set back updated value to find

        if (textToSearch.contains(query)) {
          android.util.Log.i("ActivitySearch", "textToSearch exactly matched: " + bookPages.get(i).title);
          matches.add(bookPages.get(i));
        // is multi-word query
        } else if (query.contains(" ")) {
          // Splitting on a single space gives empty tokens for repeated spaces; the length filter
          // below drops them along with one-letter words.
          final String[] splitQuery = query.split(" ");
          final ArrayList<String> queryWords = new ArrayList<>();

          for (final String word : splitQuery) {
            if (word.length() > 1) // skipping single-character words
              queryWords.add(word);
          }

          // attempt to match each query word
          boolean foundAll = true;
          // Every kept word must appear somewhere on the page, in any order. If no words remain
          // after filtering, foundAll stays true and the page matches.
          for (int k = 0; k < queryWords.size(); k++) {
            if (!textToSearch.contains(queryWords.get(k))) {
              foundAll = false;
              break;
            }
          }
          if (foundAll) {
            android.util.Log.i("ActivitySearch", "textToSearch split and found: " + bookPages.get(i).title);
            matches.add(bookPages.get(i));
          }
        }
      }
    }

    // ...then append the results of the query lookup
    if (keywordMatches.size() > 0) {
      matches.addAll(keywordMatches);
    }

    // move items containing the whole query to the front
    if (query.contains(" ")) {
      if (matches.size() > 0) {
        // amount of elements found this way
        int swapped = 0;
        // Stable partition: the first "swapped" slots hold whole-phrase matches in their found
        // order. For example, with A,B,C where only C matches, C swaps with A, giving C,B,A. The
        // order of the other items may change.
        for (int i = 0; i < matches.size(); i++) {
          if (matches.get(i).content.contains(query)) {
            if (i != swapped)
              java.util.Collections.swap(matches, i, swapped);

            swapped += 1;
          }
        }
      }
    }

    // With no matches, only the status and empty view change; results are left as they were.
    if (matches.size() == 0) {
      activity.layoutHelper.hideProgress(activity.progressView, activity.settings.getProgress());
      activity.notFoundText.setVisibility(android.view.View.VISIBLE);
    } else {
      // Appends to the existing results; clearing before a new search is up to the caller.
      activity.results.addAll(matches);
      activity.searchAdapter.notifyDataSetChanged();

      activity.layoutHelper.hideProgress(activity.progressView, activity.settings.getProgress());
    }
  }
}
