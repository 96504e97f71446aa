/*
 * Builds the result list for one query and hands it to the fragment. Every page from fragment.db
 * is decrypted through appHelper. A page is kept if its text contains the whole query or, for a
 * query with spaces, every word of it longer than one character. Pages returned by
 * searchPagesByKeywords are then appended, and for queries with spaces, results containing the
 * whole query are moved to the front. The run ends by hiding the progress view and then either
 * showing notFound or adding the results to fragment.results and refreshing searchAdapter.
 */
package app.search.listener;

import android.util.Log;
import android.view.View;

import com.zalbefen.fragment.FragmentSearch;

import app.search.model.ContentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchRunnable implements Runnable {
    public final FragmentSearch fragment;
    public final String query;

    public SearchRunnable(FragmentSearch fragmentSearch, String query) {
        this.fragment = fragmentSearch;
        this.query = query;
    }

    @Override
    public final void run() {
        ArrayList<ContentItem> found = new ArrayList<>();
        List<ContentItem> allItems = fragment.db.getAllPages();
        // allItems may be null and is checked below, but textMatches is used without a check, so
        // searchPagesByKeywords must return a list, empty when there are no matches.
        List<ContentItem> textMatches = fragment.db.searchPagesByKeywords(query);
        if (allItems != null) {
            for (int i = 0; i < allItems.size(); i++) {
                String text = fragment.appHelper.decryptText(fragment.requireContext(), allItems.get(i).content);
                ContentItem item = allItems.get(i);
                // The decrypted text overwrites the item's content in place. That way the
                // whole-query reordering below and SearchResultClickListener's empty-content test
                // both work on plain text.
                item.content = text;
                if (text.contains(query)) {
                    Log.i("FragmentSearch", "text_to_search exactly matched: " + allItems.get(i).title);
                    found.add(allItems.get(i));
                } else if (query.contains(" ")) {
                    // Every word longer than one character must appear in the text
                    String[] words = query.split(" ");
                    // For the query "a cat sat", the words are a, cat and sat; a is dropped, so a
                    // page matches if it contains cat and sat anywhere, in any order. If every
                    // word is one character, as in "a b", longWords stays empty, allWordsFound
                    // stays true, and every page matches.
                    ArrayList<String> longWords = new ArrayList<>();
                    for (String word : words) {
                        if (word.length() > 1) {
                            longWords.add(word);
                        }
                    }
                    boolean allWordsFound = true;
                    for (int j = 0; j < longWords.size(); j++) {
                        if (!text.contains(longWords.get(j))) {
                            allWordsFound = false;
                            break;
                        }
                    }
                    if (allWordsFound) {
                        Log.i("FragmentSearch", "text_to_search split and found: " + allItems.get(i).title);
                        found.add(allItems.get(i));
                    }
                }
            }
        }
        // Keyword matches are appended with no check against the pages the scan above already
        // found.
        if (textMatches.size() > 0) {
            found.addAll(textMatches);
        }
        if (query.contains(" ") && found.size() > 0) {
            // Move items containing the whole query to the front
            int front = 0;
            for (int i = 0; i < found.size(); i++) {
                if (found.get(i).content.contains(query)) {
                    if (i != front) {
                        Collections.swap(found, i, front);
                    }
                    front++;
                }
            }
        }
        if (found.size() == 0) {
            // The progress view is hidden whether or not anything was found.
            fragment.appHelper.hideProgress(fragment.progressV, fragment.settings.getProgress());
            fragment.notFound.setVisibility(View.VISIBLE);
        } else {
            // Results are appended to whatever fragment.results already holds; nothing in this
            // method clears the list first.
            fragment.results.addAll(found);
            fragment.searchAdapter.notifyDataSetChanged();
            fragment.appHelper.hideProgress(fragment.progressV, fragment.settings.getProgress());
        }
    }
}
