package app.spinner;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * The type Spannable factory.
 */
public class SpannableFactory implements Formatter {

  /**
   * To spannable spannable.
   *
   * @param object the object
   * @return the spannable
   */
  public Spannable toSpannable(Object object) {
    // This relies on toString(), so a null object throws NullPointerException, and no spans are
    // added.
    return new SpannableString(object.toString());
  }
}
