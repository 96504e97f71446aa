/*
 * Runs page searches from a text field and lists the hits in a RecyclerView. onCreate wires the
 * two tab layouts, the editor action and the done button to listener objects, and starts with the
 * right tab drawn as selected and leftTabSelected false. performSearch checks the query and then
 * uses one of two paths. With the left tab it posts a SearchRunnable to the main looper. Otherwise
 * it fills the shared results list synchronously from database.filterPages. Both paths build a new
 * SearchAdapter over the same results list.
 */
package com.zalbefen.ui;

import app.ui.handlers.SearchEditorActionListener;
import app.ui.handlers.SearchTabClickListener2;
import app.ui.handlers.SearchOpenListener;
import app.ui.handlers.SearchResultClickListener;
import app.ui.handlers.SearchRunnable;
import app.ui.handlers.SearchTabClickListener;
import app.search.model.ContentItem;
import app.search.model.SearchAdapter;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.settings.PageDatabase;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.locale.BaseActivity;

import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches pages as the user types a query. leftTabSelected picks between a deferred SearchRunnable
 * search and a direct filterPages call.
 */
public class ActivitySearch extends BaseActivity {
    /**
     * Passed by reference to every SearchAdapter, so filling this list and notifying the adapter
     * updates the visible results.
     */
    public final List<ContentItem> results = new ArrayList<>();
    public Context context = this;
    public AppHelper layoutHelper = new AppHelper();
    public MarketSettings settings = new MarketSettings(this);
    public PageDatabase database;
    public SearchAdapter searchAdapter;
    public EditText searchInput;
    public View progressView;
    public LinearLayout progressLayout;
    public boolean leftTabSelected;
    public TextView notFoundText;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public LinearLayout searchPage;
    public TextView leftText;
    public ImageView doneButton;
    public TextView rightText;
    public RecyclerView resultsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // SECURITY: Prevent capture and screenshot attacks if enabled.
        if (settings.isFlagSecureEnabled())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        database = new PageDatabase(this);
        layoutHelper.applyNavigationBarColor(context, getWindow());
        // Matches the initial drawing below, where the right tab gets the selected background and
        // the lighter text colour.
        leftTabSelected = false;

        searchPage = findViewById(R.id.search_page);
        doneButton = findViewById(R.id.done);

        resultsView = findViewById(R.id.recycler_view_linear);

        leftLayout = findViewById(R.id.left_l);
        leftText = findViewById(R.id.left_t);

        rightLayout = findViewById(R.id.right_l);
        rightText = findViewById(R.id.right_t);

        progressLayout = findViewById(R.id.progress);
        progressView = layoutHelper.addProgressView(this, progressLayout, settings.getProgress());

        notFoundText = findViewById(R.id.not_found);
        searchInput = findViewById(R.id.inputSearch);

        leftLayout.setBackgroundResource(R.drawable.search_selector_left);
        rightLayout.setBackgroundResource(R.drawable.search_selector_right_selected);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.text_light));
        leftText.setTextColor(ContextCompat.getColor(context, R.color.text_middle));

        leftLayout.setOnClickListener(new SearchTabClickListener2(this));

        rightLayout.setOnClickListener(new SearchTabClickListener(this));

        notFoundText.setVisibility(View.GONE);
        layoutHelper.hideProgress(progressView, settings.getProgress());

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        doneButton.setOnClickListener(new SearchOpenListener(this));
    }

    /**
     * The flag also controls feedback. When it is true, the keyboard is hidden and every rejected
     * query shows a Snackbar. When it is false, rejections return silently.
     */
    public void performSearch(boolean showInputNullAnnouncement) {
        if (showInputNullAnnouncement) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            // hideSoftInputFromWindow needs a window token, so a throwaway View stands in when
            // nothing has focus. Any exception from the call is ignored.
            if (view == null) {
                view = new View(this);
            }
            try {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {}
        }

        // Queries are validated on trimmed text in this order: empty, then shorter than
        // settings.getSearchLength(), then made only of one-character words.
        if (searchInput.getText().toString().trim().matches("")) {
            if (showInputNullAnnouncement == true) {
                Snackbar.make(searchPage, R.string.search_input_empty, Snackbar.LENGTH_SHORT).show();
            }
        } else if (searchInput.getText().toString().trim().length() < settings.getSearchLength()) {
            if (showInputNullAnnouncement == true) {
                final String infoText = String.format(getString(R.string.search_min_length), settings.getSearchLength());
                Snackbar.make(searchPage, infoText, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // The untrimmed text is what gets searched and highlighted. Trimming is used only for
            // the checks above.
            final String searchValue = searchInput.getText().toString();

            boolean onlySingleCharWords = true;
            // Splitting on single spaces means "a b c" yields three one-letter words and is
            // rejected. "a bc" passes because "bc" is longer than one character.
            String[] words = searchValue.split(" ");
            for (String word:words) {
                if (word.length() > 1) {
                    onlySingleCharWords = false;
                }
            }

            if (onlySingleCharWords == true) {
                if (showInputNullAnnouncement == true) {
                    Snackbar.make(searchPage, R.string.search_not_mean, Snackbar.LENGTH_SHORT).show();
                }

                return;
            }

            if (leftTabSelected) {
                searchAdapter = new SearchAdapter(context, results, searchValue, false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                resultsView.setLayoutManager(linearLayoutManager);
                resultsView.setItemAnimator(new DefaultItemAnimator());
                resultsView.setAdapter(searchAdapter);

                // The boolean matches the tab, true for left and false for right, and is paired
                // with the opposite value in the adapter constructor.
                searchAdapter.listener = new SearchResultClickListener(this, true, searchValue);

                layoutHelper.showProgress(progressView, settings.getProgress());
                notFoundText.setVisibility(View.GONE);
                results.clear();

                // The search itself runs in SearchRunnable 10 ms later on the main thread. This
                // branch therefore returns with results cleared and the progress view shown.
                new Handler(Looper.getMainLooper()).postDelayed(new SearchRunnable(this, searchValue), 10);
            } else {
                searchAdapter = new SearchAdapter(context, results, searchValue, true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                resultsView.setLayoutManager(linearLayoutManager);
                resultsView.setItemAnimator(new DefaultItemAnimator());
                resultsView.setAdapter(searchAdapter);

                searchAdapter.listener = new SearchResultClickListener(this, false, searchValue);

                layoutHelper.showProgress(progressView, settings.getProgress());
                notFoundText.setVisibility(View.GONE);
                results.clear();

                List<ContentItem> searchResults = database.filterPages(searchValue);
                // Only a null result shows the not-found text. A non-null empty list leaves the
                // list blank with the text hidden.
                if (searchResults == null) {
                    layoutHelper.hideProgress(progressView, settings.getProgress());
                    notFoundText.setVisibility(View.VISIBLE);
                } else {
                    results.addAll(searchResults);
                    searchAdapter.notifyDataSetChanged();
                    layoutHelper.hideProgress(progressView, settings.getProgress());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // searchAdapter stays null until the first accepted search; the catch absorbs the
            // resulting exception on earlier resumes.
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        database.close();
    }
}
