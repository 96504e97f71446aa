package com.zalbefen.fragment;

import app.search.model.ContentItem;
import app.search.model.GridListAdapter;
import app.settings.MarketSettings;
import app.settings.PageDatabase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Shows the stored favorite pages in either a grid or a linear list, with a centered message when
 * there are none.
 */
public final class FragmentFavorites extends Fragment {

  public static final int NONE = 0;

  public RecyclerView rv_linear;
  public RecyclerView rv_grid;
  public RelativeLayout empty;

  public MarketSettings settings;
  public PageDatabase db;
  public GridListAdapter mFavoritesAdapter;
  public List<ContentItem> mFavoritePages = new ArrayList<>();

  /**
   * Update items to show favorite pages.
   * Also, show the center message of empty list if there's no item to show
   */
  @Override
  public void onResume() {
    super.onResume();
    // A null result from loadAllPages means there are no favorites, so only the empty message is
    // shown.
    if (db.loadAllPages() == null) {
      rv_linear.setVisibility(View.GONE);
      rv_grid.setVisibility(View.GONE);
      empty.setVisibility(View.VISIBLE);
    } else {
      // The list is cleared and refilled rather than replaced, because the adapter holds this same
      // list object and would not see a new one.
      mFavoritePages.clear();
      mFavoritePages.addAll(db.loadAllPages());
      mFavoritesAdapter.notifyDataSetChanged();
      empty.setVisibility(View.GONE);
      (settings.getListType() == 1 ? rv_grid : rv_linear).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Override method. When view is created, handle favorites items here
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Context context = requireContext();
    settings = new MarketSettings(context);
    rv_linear = view.findViewById(R.id.recycler_view_linear);
    rv_grid = view.findViewById(R.id.recycler_view_grid);
    empty = view.findViewById(R.id.empty);
    db = new PageDatabase(requireContext());
    if (db.loadAllPages() == null) {
      empty.setVisibility(View.VISIBLE);
    } else {
      // The adapter is given this exact list, so later refreshes must change its contents in
      // place.
      mFavoritePages = db.loadAllPages();
    }
    /**
     * handling list item click; the adapter is made for an empty start too, so that a later
     * refresh in onResume finds it
     */
    mFavoritesAdapter = new GridListAdapter(
        requireContext(), mFavoritePages, settings.getListType(), item -> {
      // Items with empty content are not opened.
      if (!"".equals(item.content)) {
        int id = item.id;
        Log.d("ActivityFavorites", "ID to send " + id);
        // The fav_or_search flag tells the content screen that it was opened from a list of
        // pages rather than directly.
        startActivity(
            new Intent(requireContext(), ActivityContent.class).putExtra("id", id)
                .putExtra("fav_or_search", true));
      }
      return Unit.INSTANCE;
    });

    RecyclerView target;
    /**
     * handling list type: 1 shows a grid, anything else a linear list
     */
    if (settings.getListType() == 1) {
      Context gridContext = requireContext();
      DisplayMetrics metrics = gridContext.getResources().getDisplayMetrics();
      // Columns are the screen width in dp divided by the grid_width preference, which defaults
      // to 180. For example, 1080 px at density 3 is 360 dp, and 360 / 180 gives 2 columns.
      int spanCount = (int) (metrics.widthPixels / metrics.density / Integer.parseInt(
          PreferenceManager.getDefaultSharedPreferences(gridContext)
              .getString("grid_width", String.valueOf(180))));
      rv_grid.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
      rv_linear.setVisibility(View.GONE);
      rv_grid.setVisibility(View.VISIBLE);
      rv_grid.setItemAnimator(new DefaultItemAnimator());
      target = rv_grid;
    } else {
      rv_linear.setLayoutManager(
          new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
      rv_linear.setVisibility(View.VISIBLE);
      rv_grid.setVisibility(View.GONE);
      rv_linear.setItemAnimator(new DefaultItemAnimator());
      target = rv_linear;
    }
    target.setAdapter(mFavoritesAdapter);
  }

  /**
   * Override method. When fragment is created, return it's inflated layout
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_favorites, container, false);
  }
}
