/*
 * Builds the home menu as a vertical list of icon-and-label entries and acts on each tap according
 * to the entry's name. onCreate picks the entries from stored settings before any view exists.
 * onViewCreated then hands that same list to ItemAdapter, whose click lambda opens an activity, a
 * market link or exits. It also routes the back button through AppHelper for as long as the view
 * lives.
 */
package com.zalbefen.fragment;

import app.search.model.ItemAdapter;
import app.search.model.ListItem;
import app.settings.AppHelper;
import app.settings.MarketSettings;
import app.ui.handlers.MarketDownloadClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityMenu;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class FragmentHome extends Fragment {

  public RecyclerView rv;

  public MarketSettings settings;

  public ItemAdapter adapter;

  /**
   * Filled only in onCreate, in display order. For example, with rating and more-apps disabled and
   * a zero stored value, the list is menu, about, exit.
   */
  public final List<ListItem> items = new ArrayList<>();
  public final AppHelper helper = new AppHelper();

  /**
   * Fill the menu items according to settings
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    settings = new MarketSettings(requireContext());
    items.add(new ListItem(R.drawable.ic_list, R.string.list_button, "menu"));
    // The continue entry appears only when this stored value is non-zero. The same call is read
    // again when the entry is tapped, to supply the id that ActivityContent opens.
    if (helper.getRangeValue(requireContext(), "l", 0, -1) != 0) {
      items.add(new ListItem(R.drawable.ic_book, R.string.continue_reading, "continue"));
    }
    items.add(new ListItem(R.drawable.ic_about, R.string.about, "about"));
    if (settings.isMarketRateEnabled()) {
      items.add(new ListItem(R.drawable.ic_rate, R.string.rate, "rate"));
    }
    if (settings.isMarketAppsEnabled()) {
      items.add(new ListItem(R.drawable.ic_apps, R.string.more_apps, "more"));
    }
    items.add(new ListItem(R.drawable.ic_exit, R.string.exit, "exit"));
  }

  /**
   * Override method. When view is created, check item selection to handle it
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    final CoordinatorLayout coordinatorLayout =
        view.findViewById(R.id.fragment_home_coordinator);
    rv = view.findViewById(R.id.home_recycler_view);
    Context context = requireContext();
    adapter = new ItemAdapter(context, items, item -> {
      // Clicks are dispatched on the name each ListItem gets in onCreate, so the two sets of names
      // must match.
      switch (item.name) {
        case "menu":
          startActivity(new Intent(requireActivity(), ActivityMenu.class));
          break;
        case "rate":
          try {
            // When the configured market package equals this one string, an edit intent is sent
            // instead of a view intent. Both use the rating URL from settings.
            startActivity(new Intent("com.farsitel.bazaar".equals(settings.getMarketPackage())
                ? Intent.ACTION_EDIT : Intent.ACTION_VIEW, Uri.parse(settings.getRatingUrl())));
          } catch (Exception ex) {
            Snackbar.make(coordinatorLayout,
                String.format(getString(R.string.intent_not_found), settings.getMarketName()),
                Snackbar.LENGTH_LONG).setAction(R.string.download, new MarketDownloadClickListener(requireContext())).show();
          }
          break;
        case "continue":
          startActivity(new Intent(requireContext(), ActivityContent.class).putExtra("id",
              helper.getRangeValue(requireContext(), "l", 0, -1)));
          break;
        case "more":
          try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getDeveloperLink())));
          } catch (Exception e) {
            Snackbar.make(coordinatorLayout,
                String.format(getString(R.string.intent_not_found), settings.getMarketName()),
                Snackbar.LENGTH_LONG).setAction(R.string.download, new MarketDownloadClickListener(requireContext())).show();
          }
          break;
        case "about":
          // Unlike the continue entry, this also sets the page flag and always asks for id 1.
          startActivity(new Intent(requireActivity(), ActivityContent.class).putExtra("page",
              true).putExtra("id", 1));
          break;
        case "exit":
          // Closes this activity and the ones below it that share its task affinity, so the app
          // leaves rather than returning to an earlier screen.
          requireActivity().finishAffinity();
          break;
        default:
          break;
      }
      return Unit.INSTANCE;
    });
    rv.setLayoutManager(
        new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
    rv.setItemAnimator(new DefaultItemAnimator());
    // The RecyclerView's own size does not depend on how many entries the adapter holds. This lets
    // it skip resizing itself when the contents change.
    rv.setHasFixedSize(true);
    rv.setAdapter(adapter);
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        helper.handleBackPress(requireActivity(), requireContext(), coordinatorLayout);
      }
    };
    // Tying the callback to the view lifecycle removes it when the view is destroyed. A recreated
    // view therefore does not stack a second handler. Because it is created enabled, it takes
    // every back press while active.
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
  }

  /**
   * Override method. When fragment is created, return it's inflated layout
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }
}
