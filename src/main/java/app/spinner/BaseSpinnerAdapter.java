package app.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.ketabcheh.demo.R;

/**
 * The type Base spinner adapter.
 *
 * @param <T> the type parameter
 */
public abstract class BaseSpinnerAdapter<T> extends BaseAdapter {
  /**
   * The Hidden position.
   */
  public int hiddenPosition;
  public final Formatter formatter;
  public int backgroundRes;
  public int textColor;
  public final Alignment alignment;

  /**
   * Instantiates a new Base spinner adapter.
   *
   * @param textColor      the text color
   * @param backgroundRes      the background res id
   * @param formatter      the formatter
   * @param alignment      the alignment
   */
  public BaseSpinnerAdapter(int textColor, int backgroundRes, Formatter formatter, Alignment alignment) {
    this.formatter = formatter;
    this.backgroundRes = backgroundRes;
    this.textColor = textColor;
    this.alignment = alignment;
  }

  /**
   * Returns the item, skipping the hidden position.
   *
   * @param position the position
   * @return the item
   */
  @Override
  public abstract T getItem(int position);

  /**
   * Returns the item at the given position of the full data.
   *
   * @param position the position
   * @return the item
   */
  public abstract T getItemAt(int position);

  @Override
  public long getItemId(int position) {
    // Ids are visible row indexes, so rows after the hidden item lag their full-data position by
    // one.
    return position;
  }

  @Override
  public abstract int getCount();

  /**
   * Get view view.
   *
   * @param position  the position
   * @param view      the view
   * @param container the container
   * @return the view
   */
  @Override
  public View getView(int position, View view, ViewGroup container) {
    Context context = container.getContext();
    TextView textView;

    // The background and holder are set only when inflating. Recycled views keep their first
    // background, so a later change to backgroundRes reaches only new views.
    if (view == null) {
      view = View.inflate(context, R.layout.spinner_item, null);
      textView = view.findViewById(R.id.text_view_spinner);
      textView.setBackground(context.getDrawable(backgroundRes));
      view.setTag(new ViewHolder(textView));
    } else {
      textView = ((ViewHolder) view.getTag()).textView;
    }

    // The cast means any Formatter other than a SpannableFactory throws ClassCastException here.
    textView.setText(((SpannableFactory) formatter).toSpannable(getItem(position)));
    // Text color is applied on every bind, so a changed textColor shows on recycled views too.
    textView.setTextColor(this.textColor);

    // A null alignment makes this switch throw NullPointerException.
    switch (alignment) {
      case START:
        textView.setGravity(Gravity.START);
        break;
      case END:
        textView.setGravity(Gravity.END);
        break;
      case CENTER:
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        break;
    }

    return view;
  }

  public static class ViewHolder {
    public TextView textView;

    public ViewHolder(TextView textView) {
      this.textView = textView;
    }
  }
}
