package com.zalbefen.fragment;

import app.search.model.ContentItem;
import app.search.model.SearchAdapter;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.settings.PageDatabase;
import app.search.listener.SearchButtonListener;
import app.search.listener.SearchEditorActionListener;
import app.search.listener.SearchLeftTabListener;
import app.search.listener.SearchResultClickListener;
import app.search.listener.SearchRightTabListener;
import app.search.listener.SearchRunnable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyword search over the pages, with two tabs. The left tab loads its results through a posted
 * runnable; the other tab queries the database directly.
 */
public class FragmentSearch extends Fragment {

  public MarketSettings settings;
  public PageDatabase db;
  public SearchAdapter searchAdapter;

  public CoordinatorLayout coordinatorLayout;
  public ImageView doneButton;
  public EditText inputSearch;
  public RecyclerView recyclerView;
  public LinearLayout layoutLeft;
  public TextView left;
  public LinearLayout layoutRight;
  public TextView right;
  public View progressV;
  public LinearLayout progressL;
  public TextView notFound;

  public AppHelper appHelper = new AppHelper();
  public final List<ContentItem> results = new ArrayList<>();
  public boolean leftTabSelected;

  /**
   * Override method. When fragment view is created, return it's inflated layout
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_search, container, false);
  }

  /**
   * Override method. When view is created, check settings to create progress view and
   * prepare the search tabs
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    settings = new MarketSettings(requireContext());
    db = new PageDatabase(requireContext());
    /**
     * preparing needed variables
     */
    leftTabSelected = false;
    coordinatorLayout = view.findViewById(R.id.search_page);
    doneButton = view.findViewById(R.id.done);
    recyclerView = view.findViewById(R.id.recycler_view_linear);
    layoutLeft = view.findViewById(R.id.left_l);
    left = view.findViewById(R.id.left_t);
    layoutRight = view.findViewById(R.id.right_l);
    right = view.findViewById(R.id.right_t);
    progressL = view.findViewById(R.id.progress);
    progressV = appHelper.addProgressView(requireActivity(), progressL, settings.getProgress());
    notFound = view.findViewById(R.id.not_found);
    inputSearch = view.findViewById(R.id.inputSearch);
    /**
     * select desired tab
     */
    layoutLeft.setBackgroundResource(R.drawable.search_selector_left);
    layoutRight.setBackgroundResource(R.drawable.search_selector_right_selected);
    right.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_light));
    left.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_middle));

    layoutLeft.setOnClickListener(new SearchRightTabListener(this));
    layoutRight.setOnClickListener(new SearchLeftTabListener(this));
    notFound.setVisibility(View.GONE);
    appHelper.hideProgress(progressV, settings.getProgress());
    /**
     * listen for the keyboard's action and the done button
     */
    inputSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
    doneButton.setOnClickListener(new SearchButtonListener(this));
  }

  /**
   * This function tries to find appropriate page(s) for inserted keyword
   *
   * @param hideKeyboard if passed true, keyboard will be hidden
   */
  public void doSearch(boolean hideKeyboard) {
    /**
     * hides keyboard if it's used
     */
    if (hideKeyboard) {
      InputMethodManager imm =
          (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      View view = requireActivity().getCurrentFocus();
      // When nothing has focus, a new unattached view is used so the call still has a view to work
      // with.
      if (view == null) {
        view = new View(requireContext());
      }
      // A failure while hiding the keyboard must not stop the search.
      try {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      } catch (Exception e) {
        /**
         * ignore this
         */
      }
    }

    /**
     * normal search
     */
    if (inputSearch.getText().toString().trim().matches("")) {
      if (!hideKeyboard) {
        return;
      }
      Snackbar.make(coordinatorLayout, R.string.search_input_empty,
          Snackbar.LENGTH_SHORT).show();
      return;
    }
    // The minimum length is checked on the trimmed text, but the query used below keeps its
    // surrounding spaces.
    if (inputSearch.getText().toString().trim().length() < settings.getSearchLength()) {
      if (!hideKeyboard) {
        return;
      }
      Snackbar.make(coordinatorLayout,
          String.format(getString(R.string.search_min_length), settings.getSearchLength()),
          Snackbar.LENGTH_SHORT).show();
      return;
    }
    String query = inputSearch.getText().toString();

    /**
     * avoiding search when every word is a single character
     */
    boolean onlySingleCharWords = true;
    // The query is rejected only when every space-separated word is a single character. "a b c" is
    // refused, while "ab c" is accepted.
    for (String word : query.split(" ")) {
      if (word.length() > 1) {
        onlySingleCharWords = false;
      }
    }
    if (onlySingleCharWords) {
      if (!hideKeyboard) {
        return;
      }
      Snackbar.make(coordinatorLayout, R.string.search_not_mean,
          Snackbar.LENGTH_SHORT).show();

      return;
    }
    // Left tab: the adapter is created with false, the click listener with true, and the results
    // are filled in later by SearchRunnable.
    if (leftTabSelected) {
      searchAdapter =
          new SearchAdapter(requireContext(), results, query,
              false);
      recyclerView.setLayoutManager(
          new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.setAdapter(searchAdapter);

      searchAdapter.listener = new SearchResultClickListener(this, true, query);

      /**
       * show progress
       */
      appHelper.showProgress(progressV, settings.getProgress());
      notFound.setVisibility(View.GONE);
      // results is the list the adapter displays, so it is cleared in place before the new search
      // fills it.
      results.clear();
      /**
       * results of this search are retrieved in the posted runnable
       */
      new Handler(Looper.getMainLooper()).postDelayed(new SearchRunnable(this, query), 10L);

      return;
    }

    // Right tab: the search is synchronous, with the adapter flag set to true and the click
    // listener flag set to false.
    searchAdapter =
        new SearchAdapter(requireContext(), results, query,
            true);
    recyclerView.setLayoutManager(
        new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(searchAdapter);
    searchAdapter.listener = new SearchResultClickListener(this, false, query);
    /**
     * show progress
     */
    appHelper.showProgress(progressV, settings.getProgress());
    notFound.setVisibility(View.GONE);
    results.clear();

    List<ContentItem> retrievedPages = db.filterPages(query);
    // A null result from filterPages means nothing matched, so the not-found text replaces the
    // list.
    if (retrievedPages == null) {
      appHelper.hideProgress(progressV, settings.getProgress());
      notFound.setVisibility(View.VISIBLE);
      return;
    }
    results.addAll(retrievedPages);
    searchAdapter.notifyDataSetChanged();
    appHelper.hideProgress(progressV, settings.getProgress());
  }

  /**
   * Close the database connection
   */
  @Override
  public void onDestroy() {
    // The database opened in onViewCreated is closed here. It is not reopened until the view is
    // created again.
    super.onDestroy();
    db.close();
  }

  /**
   * Refresh the shown search results, if any
   */
  @Override
  public void onResume() {
    super.onResume();
    // searchAdapter stays unset until the first search. The catch lets a refresh before that do
    // nothing.
    try {
      searchAdapter.notifyDataSetChanged();
    } catch (Exception ignored) {
    }
  }
}
