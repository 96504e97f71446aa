/*
 * Handles a click on a row of the spinner's popup list. It maps the visible row back to a position
 * in the full data and records it as selected. It then notifies both listeners, hides that item
 * from the list, shows its text and closes the popup.
 */
package app.spinner;

import android.view.View;
import android.widget.AdapterView;

import ir.ari.spinner.Spinner;

/**
 * The type Spinner item click listener.
 */
public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
  public final Spinner spinner;

  /**
   * Instantiates a new Spinner item click listener.
   *
   * @param spinner the spinner
   */
  public SpinnerItemClickListener(Spinner spinner) {
    this.spinner = spinner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The list skips the hidden selected item, so rows at or after it shift by one. For example,
    // with selectedIndex 2, row 2 becomes position 3.
    if (position >= spinner.selectedIndex && position < spinner.adapter.getCount()) {
      position++;
    }

    spinner.selectedIndex = position;

    if (spinner.spinnerItemSelectedListener != null) {
      spinner.spinnerItemSelectedListener.onItemSelected(spinner, view, position, id);
    }

    if (spinner.itemSelectedListener != null) {
      spinner.itemSelectedListener.onItemSelected(parent, view, position, id);
    }

    spinner.adapter.hiddenPosition = position;
    Spinner.setSelectedText(spinner, spinner.adapter.getItemAt(position));

    if (!spinner.arrowHidden) {
      spinner.animateArrow(false);
    }

    spinner.popupWindow.dismiss();
  }
}
