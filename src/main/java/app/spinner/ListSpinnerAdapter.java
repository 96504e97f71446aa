package app.spinner;

import android.content.Context;

import java.util.List;

/**
 * The type List spinner adapter.
 *
 * @param <T> the type parameter
 */
public class ListSpinnerAdapter<T> extends BaseSpinnerAdapter {
  public final List<T> items;

  /**
   * Instantiates a new List spinner adapter.
   *
   * @param context     the context
   * @param items       the items
   * @param color       the text color
   * @param colorId     the background resource id
   * @param formatter   the formatter
   * @param alignment   the alignment
   */
  public ListSpinnerAdapter(Context context, List<T> items, int color, int colorId, Formatter formatter,
      Alignment alignment) {
    super(color, colorId, formatter, alignment);
    this.items = items;
  }

  /**
   * Returns the item at the given position of the full list.
   *
   * @param i the position
   * @return the item
   */
  @Override
  public T getItemAt(int i) {
    // Reads the full list directly, without skipping the hidden position.
    return items.get(i);
  }

  /**
   * Returns the count without the hidden item.
   *
   * @return the count
   */
  @Override
  public int getCount() {
    // One item is always hidden from the popup, so the count is one less. An empty list gives -1.
    return items.size() - 1;
  }

  /**
   * Returns the item, skipping the hidden position.
   *
   * @param i the position
   * @return the item
   */
  @Override
  public T getItem(int i) {
    // Rows at or after hiddenPosition read one item further on. Example: hiddenPosition 1 and i 1
    // return items.get(2).
    return i >= hiddenPosition ? items.get(i + 1) : items.get(i);
  }
}
