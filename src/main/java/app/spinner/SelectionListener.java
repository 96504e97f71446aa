package app.spinner;

import android.view.View;

import ir.ari.spinner.Spinner;

/**
 * The interface Selection listener.
 */
public interface SelectionListener {

  /**
   * Called when an item is selected
   *
   * @param spinner  spinner view
   * @param view     view
   * @param position position
   * @param id       id
   */
  void onItemSelected(Spinner spinner, View view, int position, long id);
}
