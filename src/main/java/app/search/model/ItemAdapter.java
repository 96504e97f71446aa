/*
 * Shows ListItem rows in a RecyclerView using the linear row layout. Each row gets its icon
 * drawable and its string-resource title. A click passes the row's ListItem to the listener
 * callback through ItemClickListener.
 */
package app.search.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ketabcheh.demo.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ListItem> items;
    public final Function1<ListItem, Unit> listener;

    public ItemAdapter(@NonNull Context context, @NonNull List<ListItem> items, Function1<? super ListItem, Unit> listener) {
        this.items = items;
        // The unchecked cast narrows the wildcard so invoke can take a ListItem; a callback that
        // accepts any supertype of ListItem also accepts one.
        this.listener = (Function1<ListItem, Unit>) listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row inflates list_linear, so viewType does not change the layout here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_linear, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.thumbnail.setImageResource(this.items.get(position).iconRes);
        // titleRes is an int, so setText treats it as a string resource id, not as a number to
        // display.
        itemViewHolder.title.setText(this.items.get(position).titleRes);
        // A fresh listener on every bind captures the current position, so a recycled view reports
        // its new row rather than the one it showed before.
        itemViewHolder.container.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * Finds the row's container, icon and title once per created view; it looks up no arrow view,
     * so this adapter leaves the arrow's visibility as the layout sets it.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final ImageView thumbnail;
        public final TextView title;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.title = view.findViewById(R.id.title);
            this.container = view.findViewById(R.id.item_view);
        }
    }
}
