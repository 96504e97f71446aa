/*
 * Click handler for one GridListAdapter row; on click it reads the item at its stored position
 * from the adapter's list and passes it to onItemClick.
 */
package app.search.model;

import android.view.View;

import androidx.annotation.NonNull;

public final class HeaderClickListener implements View.OnClickListener {
    public final GridListAdapter owner;
    public final int position;

    public HeaderClickListener(GridListAdapter gridListAdapter, int position) {
        this.owner = gridListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(@NonNull View view) {
        this.owner.onItemClick.invoke(this.owner.items.get(this.position));
    }
}
