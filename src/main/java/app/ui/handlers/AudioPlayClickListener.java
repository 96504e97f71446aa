/*
 * Click handler that asks the fragment to show its player; the clicked view is not used.
 */
package app.ui.handlers;

import android.view.View;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public AudioPlayClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showPlayer();
    }
}
