/*
 * Click handler for one ItemAdapter row; on click it fetches the ListItem at its stored position
 * from the adapter and invokes the adapter's listener with it.
 */
package app.search.model;

import android.view.View;

import androidx.annotation.NonNull;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;

    public ItemClickListener(ItemAdapter itemAdapter, int position) {
        this.adapter = itemAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(@NonNull View view) {
        this.adapter.listener.invoke(this.adapter.items.get(this.position));
    }
}
