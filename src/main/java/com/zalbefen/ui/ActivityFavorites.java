/*
 * Lists the pages saved in PageDatabase as favorites, in a linear or grid RecyclerView chosen by
 * the list type setting (1 means grid). onCreate builds one GridListAdapter around the favorites
 * list and attaches it to the chosen recycler. onResume reloads the saved pages into that same
 * list object each time the screen returns. Tapping an item with non-empty content opens
 * ActivityContent with its id.
 */
package com.zalbefen.ui;

import app.search.model.ContentItem;
import app.search.model.GridListAdapter;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.settings.PageDatabase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.locale.BaseActivity;

public final class ActivityFavorites extends BaseActivity {
    /**
     * MarketSettings is built in the field initialiser, so it receives this activity before
     * onCreate runs.
     */
    public final Context context = this;
    public final AppHelper appHelper = new AppHelper();
    public final MarketSettings settings = new MarketSettings(this);
    public PageDatabase dataBase;
    public RecyclerView linearRecycler;
    public RecyclerView gridRecycler;
    public RelativeLayout emptyView;
    public GridListAdapter adapter;
    public List<ContentItem> favorites = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back; returning true marks the event as handled.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // loadAllPages is called once for this null check and again to copy the results.
        if (dataBase.loadAllPages() == null) {
            linearRecycler.setVisibility(View.GONE);
            gridRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // The list object is cleared and refilled in place, not reassigned, so the list handed
            // to the adapter in onCreate is the one that changes before notifyDataSetChanged.
            favorites.clear();
            favorites.addAll(dataBase.loadAllPages());
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            (settings.getListType() == 1 ? gridRecycler : linearRecycler).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final class FavoriteOpenAction implements Function1<ContentItem, Unit> {
            @Override
            public Unit invoke(ContentItem item) {
                // Items whose content is exactly "" are ignored; a null content is not equal to
                // "", so it still opens.
                if (!"".equals(item.content)) {
                    int id = item.id;
                    Log.d("ActivityFavorites", "ID to send " + id);
                    // The fav_or_search extra is always true from this screen, along with the
                    // item's id.
                    ActivityFavorites.this.startActivity(new Intent(context, ActivityContent.class).putExtra("id", id).putExtra("fav_or_search", true));
                }
                return Unit.INSTANCE;
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        if (settings.isFlagSecureEnabled())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was set as the support action bar on
        // the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.linearRecycler = findViewById(R.id.recycler_view_linear);
        this.gridRecycler = findViewById(R.id.recycler_view_grid);
        this.emptyView = findViewById(R.id.empty);
        this.appHelper.applyNavigationBarColor(this.context, this.getWindow());
        this.dataBase = new PageDatabase(this.context);
        // When favorites are null, only the empty view is shown; the adapter is still made around
        // the empty list, so that onResume can refill it once favorites exist.
        if (dataBase.loadAllPages() == null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // When data exists, the field is replaced by the database's list, and that list is
            // what the adapter below receives.
            favorites = dataBase.loadAllPages();
        }
        adapter = new GridListAdapter(this.context, this.favorites, settings.getListType(), new FavoriteOpenAction());
        RecyclerView.LayoutManager layoutManager;
        RecyclerView recyclerView;
        // Any list type other than 1 gives a linear list; 1 gives a grid whose column count comes
        // from AppHelper.
        if (settings.getListType() != 1) {
            layoutManager = new LinearLayoutManager(this.context);
            linearRecycler.setLayoutManager(layoutManager);
            linearRecycler.setVisibility(View.VISIBLE);
            gridRecycler.setVisibility(View.GONE);
            linearRecycler.setItemAnimator(new DefaultItemAnimator());
            recyclerView = linearRecycler;
        } else {
            int columnCount = this.appHelper.getGridColumnCount(this.context);
            layoutManager = new GridLayoutManager(this.context, columnCount);
            gridRecycler.setLayoutManager(layoutManager);
            linearRecycler.setVisibility(View.GONE);
            gridRecycler.setVisibility(View.VISIBLE);
            gridRecycler.setItemAnimator(new DefaultItemAnimator());
            recyclerView = gridRecycler;
        }
        // Only the chosen recycler gets the adapter; the other has no layout manager or adapter.
        recyclerView.setAdapter(adapter);

    }
}
