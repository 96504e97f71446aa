/*
 * Shows a drill-down menu of pages read from PageDatabase, where each level is the set of rows
 * returned by searchPages for an arrange key, starting from "0" or from the key passed in the
 * "arrange" extra. onCreate builds the first level and seeds backStack with it. openItem either
 * opens a deeper level, pushing it onto backStack, or starts ActivityContent for a leaf.
 * onBackPressed pops one level and redraws it. Every level change refills the shared currentRows
 * list in place, builds a fresh GridListAdapter over it, and picks a grid or linear layout from
 * that level's list type.
 */
package com.zalbefen.ui;

import app.ui.handlers.MenuSelectionFunction;
import app.search.model.ContentItem;
import app.search.model.GridListAdapter;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.settings.PageDatabase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.BaseActivity;

import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class ActivityMenu extends BaseActivity {
    public final String logTag = "ActivityMenu";
    public final Context context = this;
    /**
     * Helper for progress views, navigation bar colour, grid column count and root back handling;
     * it is shared by every level change.
     */
    public final AppHelper layoutHelper = new AppHelper();
    public final MarketSettings settings = new MarketSettings(this);
    public PageDatabase database;
    public View progressView;
    public String arrange;
    public RecyclerView recyclerView;
    public GridListAdapter adapter;
    public LinearLayout progressLayout;
    public FrameLayout mainFrame;
    /**
     * Row list handed to each adapter. After onCreate assigns it, openItem and onBackPressed clear
     * and refill this same list instead of replacing the reference.
     */
    public List<ContentItem> currentRows = new ArrayList<>();
    /**
     * One entry per open level, root first. Each entry keeps the arrange key, title and list type
     * that onBackPressed needs to rebuild the previous level. Its size is 1 exactly when the root
     * level is showing.
     */
    public final List<ContentItem> backStack = new ArrayList<>();
    public Animation slideInLeft;
    public Animation slideInRight;
    public CoordinatorLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // SECURITY: Prevent capture and screenshot attacks if enabled.
        if (settings.isFlagSecureEnabled())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // With a home-page setting other than 3, the root already shows an up arrow, and backing
        // out of it finishes the activity. With 3, the arrow is added only when openItem goes
        // deeper.
        if (settings.getHomePage() != 3) {
            //noinspection ConstantConditions
            getSupportActionBar().setTitle(R.string.seasons);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            //noinspection ConstantConditions
            getSupportActionBar().setTitle(R.string.app_name);

            layoutHelper.showChangelog(this, context);
        }

        layoutHelper.applyNavigationBarColor(context, getWindow());

        Intent intent = this.getIntent();

        // Stays empty when the extra is missing; the title is then taken from the seasons string
        // instead.
        String arrangeName = "";
        if (intent.hasExtra("arrange")) {
            arrange = intent.getStringExtra("arrange");
            arrangeName = intent.getStringExtra("arrange_name");
        } else {
            arrange = "";
        }

        database = new PageDatabase(context);

        rootLayout = findViewById(R.id.activity_menu);
        recyclerView = findViewById(R.id.recycler_view);
        progressLayout = findViewById(R.id.progress);
        progressView = layoutHelper.addProgressView(this, progressLayout, settings.getProgress());

        mainFrame = findViewById(R.id.main_frame_layout);

        ContentItem currentItem;
        // With no arrange extra, the root level is key "0". For example, an intent with arrange
        // "12" loads searchPages("12") and titles the bar with arrange_name.
        if (arrange.equals(""))
        {
            currentRows = database.searchPages("0");
            String name = getString(R.string.seasons);
            currentItem = new ContentItem(1, "0", name, "", settings.getListType());
        } else {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(arrangeName);

            currentRows = database.searchPages(arrange);
            currentItem = new ContentItem(1, arrange, arrangeName, "", settings.getListType());
        }

        // Must run before any openItem or back press, because onBackPressed treats a size of 1 as
        // the root.
        backStack.add(currentItem);

        layoutHelper.hideProgress(progressView, settings.getProgress());

        adapter = new GridListAdapter(context, currentRows, settings.getListType(), item -> {
            openItem(ActivityMenu.this, item);
            return Unit.INSTANCE;
        });

        // A list type of 1 selects a grid whose column count comes from the helper; any other
        // value gives a single-column list.
        LinearLayoutManager layoutManager = (settings.getListType() == 1) ? new GridLayoutManager(context, layoutHelper.getGridColumnCount(context)) : new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // slideInLeft plays when going deeper and slideInRight when going back.
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
    }

    /**
     * Static and given the activity explicitly, so adapter callbacks built outside the class can
     * reach the activity's fields. An item with empty content is a sub-menu and opens in place;
     * any other item starts ActivityContent.
     */
    public static void openItem(ActivityMenu activity, ContentItem item) {
        if ("".equals(item.content)) {
            if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(item.title);

            // Under home-page setting 3 the root hides the up arrow, so entering any sub-level
            // turns it back on.
            if (activity.settings.getHomePage() == 3) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            }

            activity.mainFrame.setVisibility(View.GONE);
            // Pushed before the rows are reloaded. The item's flags become that level's list type,
            // so a back press can restore the same layout.
            ContentItem currentItem = new ContentItem(1, item.arrange, item.title, "", item.flags);
            activity.backStack.add(currentItem);
            activity.currentRows.clear();
            activity.currentRows.addAll(activity.database.searchPages(item.arrange));

            GridListAdapter gridListAdapter = new GridListAdapter(activity.context, activity.currentRows, item.flags, new MenuSelectionFunction(activity));

            LinearLayoutManager layoutManager = (item.flags == 1) ? new GridLayoutManager(activity.context, activity.layoutHelper.getGridColumnCount(activity.context)) : new LinearLayoutManager(activity.context);
            activity.recyclerView.setLayoutManager(layoutManager);
            activity.recyclerView.setAdapter(gridListAdapter);
            activity.mainFrame.setVisibility(View.VISIBLE);
            // The progress view is shown and hidden around the slide-in animation start.
            activity.layoutHelper.showProgress(activity.progressView, activity.settings.getProgress());
            activity.mainFrame.startAnimation(activity.slideInLeft);
            activity.layoutHelper.hideProgress(activity.progressView, activity.settings.getProgress());
        } else {
            Intent contentIntent = new Intent(activity.context, ActivityContent.class);
            // The "id" extra carries the item id, not the content string.
            contentIntent.putExtra("id", item.id);
            activity.startActivity(contentIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        MenuItem favoritesItem = menu.findItem(R.id.favorites);

        // The favorites action is offered only under home-page setting 3.
        if (settings.getHomePage() != 3) {
            favoritesItem.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(context, ActivitySearch.class));
            return true;
        }
        else if (item.getItemId() == R.id.favorites) {
            startActivity(new Intent(context, ActivityFavorites.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar arrow through the same one-level pop as the system back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // At the root, setting 3 hands the back press to the helper together with the root layout;
        // any other setting closes the activity.
        if (backStack.size() == 1) {
            if (settings.getHomePage() == 3) {
                layoutHelper.handleBackPress(this, context, rootLayout);
            } else {
                finish();
            }
        } else {
            mainFrame.setVisibility(View.GONE);
            // The previous level sits at size - 2 while the current level is still on the stack.
            // For a stack of root "0" and "12", index 0 reloads "0", then "12" is removed.
            // Removing first would shift that index one level too high.
            int previousIndex = backStack.size() - 2;
            String previousArrange = backStack.get(previousIndex).arrange;

            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(backStack.get(backStack.size() - 2).title);

            Log.d(logTag, "Prev = " + previousArrange);
            currentRows.clear();
            currentRows.addAll(database.searchPages(previousArrange));

            int previousFlags = backStack.get(backStack.size() - 2).flags;

            GridListAdapter gridListAdapter = new GridListAdapter(context, currentRows, previousFlags, item -> {
                openItem(ActivityMenu.this, item);
                return Unit.INSTANCE;
            });

            LinearLayoutManager layoutManager = (previousFlags == 1) ? new GridLayoutManager(context, layoutHelper.getGridColumnCount(context)) : new LinearLayoutManager(context);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(gridListAdapter);
            mainFrame.setVisibility(View.VISIBLE);
            layoutHelper.showProgress(progressView, settings.getProgress());
            mainFrame.startAnimation(slideInRight);
            layoutHelper.hideProgress(progressView, settings.getProgress());

            // Popped only after the previous level's key, title and flags have been read.
            backStack.remove((backStack.size() - 1));

            // Returning to the root under setting 3 hides the up arrow again, matching the state
            // set in onCreate.
            if ((settings.getHomePage() == 3) && (backStack.size() == 1)) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //noinspection ConstantConditions
        database.close();
    }
}
