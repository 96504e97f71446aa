/*
 * Click handler bound to one SearchAdapter row; it reports that row's stored position to the
 * adapter's listener.
 */
package app.search.model;

import android.view.View;

import androidx.annotation.Nullable;

public final class ArrowClickListener implements View.OnClickListener {
    public final SearchAdapter owner;
    public final int position;

    public ArrowClickListener(SearchAdapter searchAdapter, int position) {
        this.owner = searchAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(@Nullable View view) {
        // The listener is read at click time, so one assigned after binding is still used; while
        // it is null the click does nothing.
        SearchAdapter.OnItemClickListener onItemClickListener = this.owner.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this.position);
        }
    }
}
