package ir.ari.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import app.spinner.Alignment;
import app.spinner.BaseSpinnerAdapter;
import app.spinner.ListSpinnerAdapter;
import app.spinner.SelectionListener;
import app.spinner.SpannableFactory;
import app.spinner.SpinnerDismissListener;
import app.spinner.SpinnerItemClickListener;

/**
 * Stand-in for the drop-down spinner library the app used (not served here), written from its
 * callers and the app's own app.spinner pieces. The text shows the selected entry; a tap opens a
 * PopupWindow with a ListView of the other entries (the selected one is hidden).
 */
public class Spinner extends TextView {
    public int selectedIndex;
    public boolean arrowHidden;
    public BaseSpinnerAdapter adapter;
    public SelectionListener spinnerItemSelectedListener;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public final ListView listView;
    public final PopupWindow popupWindow;

    public Spinner(Context context) {
        this(context, null);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnItemClickListener(new SpinnerItemClickListener(this));
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new SpinnerDismissListener(this));
        animateArrow(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else if (adapter != null) {
                    if (!arrowHidden) animateArrow(true);
                    adapter.notifyDataSetChanged();
                    popupWindow.setWidth(getWidth());
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAsDropDown(Spinner.this);
                }
            }
        });
    }

    /**
     * Shows the entries of the list; the first one (if any) is selected.
     */
    public <T> void attachDataSource(List<T> list) {
        adapter = new ListSpinnerAdapter<>(getContext(), list, getCurrentTextColor(),
                android.R.drawable.list_selector_background, new SpannableFactory(), Alignment.START);
        listView.setAdapter(adapter);
        if (!list.isEmpty()) setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the entry at the full-list position, without calling the listener.
     */
    public void setSelectedIndex(int position) {
        if (adapter == null || position < 0 || position > adapter.getCount()) {
            throw new IllegalArgumentException("Position must be within the data source: " + position);
        }
        selectedIndex = position;
        adapter.hiddenPosition = position;
        setSelectedText(this, adapter.getItemAt(position));
    }

    public void setOnSpinnerItemSelectedListener(SelectionListener listener) {
        spinnerItemSelectedListener = listener;
    }

    public static void setSelectedText(Spinner spinner, Object item) {
        spinner.setText(item == null ? "" : item.toString());
    }

    /**
     * Points the arrow up while the drop-down is open, down otherwise.
     */
    public void animateArrow(boolean up) {
        Path path = new Path();
        path.moveTo(0, up ? 10 : 0);
        path.lineTo(10, up ? 10 : 0);
        path.lineTo(5, up ? 0 : 10);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 10, 10));
        arrow.getPaint().setColor(getCurrentTextColor());
        arrow.setIntrinsicWidth((int) (getTextSize() / 2));
        arrow.setIntrinsicHeight((int) (getTextSize() / 2));
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }
}
