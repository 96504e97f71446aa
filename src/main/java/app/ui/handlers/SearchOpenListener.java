/*
 * Forwards every click to ActivitySearch.performSearch(true), using the activity given at
 * construction; the clicked view itself is never read.
 */
package app.ui.handlers;

import android.view.View;

import com.zalbefen.ui.ActivitySearch;

/** Starts a search in ActivitySearch when clicked. */
public final class SearchOpenListener implements View.OnClickListener {

  private final ActivitySearch activity;

  public SearchOpenListener(ActivitySearch activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
      this.activity.performSearch(true);
  }

}
