/*
 * Binds a list of ContentItem rows into a RecyclerView, using the grid or the linear row layout
 * depending on layoutType. Each bind attaches a HeaderClickListener that passes the row's
 * ContentItem to the onItemClick callback. The thumbnail comes from the item's arrange key, and
 * the arrow shows only for items with empty content when a preference allows it.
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

import app.settings.AppHelper;

import androidx.preference.PreferenceManager;

import ir.ketabcheh.demo.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GridListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<ContentItem> items;
    /**
     * 1 selects the grid row layout; any other value selects the linear one.
     */
    public final int layoutType;
    public final Function1<ContentItem, Unit> onItemClick;

    public GridListAdapter(@NonNull Context context, @NonNull List<ContentItem> items, int layoutType, Function1<? super ContentItem, Unit> listener) {
        this.context = context;
        this.items = items;
        this.layoutType = layoutType;
        // The unchecked cast narrows the wildcard so invoke can take a ContentItem; a callback
        // that accepts any supertype of ContentItem also accepts one.
        this.onItemClick = (Function1<ContentItem, Unit>) listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; inflating against the
        // parent still applies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutType == 1 ? R.layout.list_grid : R.layout.list_linear, viewGroup, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        gridViewHolder.title.setText(this.items.get(position).getTitle());
        // A new listener on every bind captures the current position, so a recycled row reports
        // its new index instead of the old one.
        gridViewHolder.container.setOnClickListener(new HeaderClickListener(this, position));
        int drawableRes = new AppHelper().getResourceIdentifier(this.context, this.items.get(position).arrange);
        // A result of 0 means no drawable matched the arrange key, so the tag icon is shown
        // instead.
        if (drawableRes != 0) {
            gridViewHolder.thumbnail.setImageResource(drawableRes);
        } else {
            gridViewHolder.thumbnail.setImageResource(R.drawable.tag);
        }
        // The arrow is VISIBLE only when the saeason_arrow preference is true (true when unset)
        // and the content is exactly empty; otherwise GONE, which also frees its space.
        gridViewHolder.arrow.setVisibility(PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("saeason_arrow", true) && "".equals(this.items.get(position).getContent()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row just as a full bind does.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List list) {
        onBindViewHolder(holder, position);
    }

    /**
     * Looks up the row's child views once when the view is created, so binds reuse them without
     * repeated findViewById calls.
     */
    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final ImageView thumbnail;
        public final TextView title;
        public final ImageView arrow;

        public GridViewHolder(@NonNull View view) {
            super(view);
            this.container = view.findViewById(R.id.item_view);
            this.title = view.findViewById(R.id.title);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.arrow = view.findViewById(R.id.arrow);
        }
    }
}
