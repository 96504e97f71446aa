package app.spinner;

import android.widget.PopupWindow;

import ir.ari.spinner.Spinner;

/**
 * The type Spinner dismiss listener.
 */
public final class SpinnerDismissListener implements PopupWindow.OnDismissListener {
  public final Spinner spinner;

  /**
   * Instantiates a new Spinner dismiss listener.
   *
   * @param spinner the spinner
   */
  public SpinnerDismissListener(Spinner spinner) {
    this.spinner = spinner;
  }

  @Override
  public final void onDismiss() {
    // Skips the arrow animation when the arrow is hidden, the same check the item click path
    // makes.
    if (!spinner.arrowHidden) {
      spinner.animateArrow(false);
    }
  }
}
