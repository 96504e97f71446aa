package app.spinner;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * The type List adapter wrapper.
 */
public class ListAdapterWrapper extends BaseSpinnerAdapter {
  public final ListAdapter adapter;

  /**
   * Instantiates a new List adapter wrapper.
   *
   * @param context     the context
   * @param adapter     the adapter
   * @param color       the text color
   * @param colorId     the background resource id
   * @param formatter   the formatter
   * @param alignment   the alignment
   */
  public ListAdapterWrapper(Context context, ListAdapter adapter, int color, int colorId, Formatter formatter,
      Alignment alignment) {
    super(color, colorId, formatter, alignment);
    this.adapter = adapter;
  }

  /**
   * Returns the item at the given position of the wrapped adapter.
   *
   * @param i the position
   * @return the object
   */
  @Override
  public Object getItemAt(int i) {
    // Reads the wrapped adapter directly, without skipping the hidden position.
    return adapter.getItem(i);
  }

  /**
   * Returns the count without the hidden item.
   *
   * @return the count
   */
  @Override
  public int getCount() {
    // This is the wrapped count less the hidden item. An empty wrapped adapter yields -1.
    return adapter.getCount() - 1;
  }

  /**
   * Returns the item, skipping the hidden position.
   *
   * @param i the position
   * @return the object
   */
  @Override
  public Object getItem(int i) {
    // Maps a visible row to its wrapped position. Example: with hiddenPosition 0, rows 0 to 2 read
    // wrapped items 1 to 3.
    return adapter.getItem(i >= hiddenPosition ? i + 1 : i);
  }
}
