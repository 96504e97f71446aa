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
   * @param textColor     the text color
   * @param backgroundRes the background resource id
   * @param formatter   the formatter
   * @param alignment   the alignment
   */
  public ListSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundRes, Formatter formatter,
      Alignment alignment) {
    super(textColor, backgroundRes, formatter, alignment);
    this.items = items;
  }

  /**
   * Returns the item at the given position of the full list.
   *
   * @param position the position
   * @return the item
   */
  @Override
  public T getItemAt(int position) {
    // Reads the full list directly, without skipping the hidden position.
    return items.get(position);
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
   * @param position the position
   * @return the item
   */
  @Override
  public T getItem(int position) {
    // Rows at or after hiddenPosition read one item further on. Example: hiddenPosition 1 and position 1
    // return items.get(2).
    return position >= hiddenPosition ? items.get(position + 1) : items.get(position);
  }
}
