/*
 * Forwards any click to the fragment's pausePlayback; the clicked view is never read.
 */
package app.ui.handlers;

import android.view.View;

public final class AudioActionClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public AudioActionClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pausePlayback();
    }
}
