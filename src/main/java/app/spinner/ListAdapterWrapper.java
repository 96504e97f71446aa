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
   * @param textColor     the text color
   * @param backgroundRes the background resource id
   * @param formatter   the formatter
   * @param alignment   the alignment
   */
  public ListAdapterWrapper(Context context, ListAdapter adapter, int textColor, int backgroundRes, Formatter formatter,
      Alignment alignment) {
    super(textColor, backgroundRes, formatter, alignment);
    this.adapter = adapter;
  }

  /**
   * Returns the item at the given position of the wrapped adapter.
   *
   * @param position the position
   * @return the object
   */
  @Override
  public Object getItemAt(int position) {
    // Reads the wrapped adapter directly, without skipping the hidden position.
    return adapter.getItem(position);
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
   * @param position the position
   * @return the object
   */
  @Override
  public Object getItem(int position) {
    // Maps a visible row to its wrapped position. Example: with hiddenPosition 0, rows 0 to 2 read
    // wrapped items 1 to 3.
    return adapter.getItem(position >= hiddenPosition ? position + 1 : position);
  }
}
