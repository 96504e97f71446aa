/*
 * Click handler whose body matches AudioActionClickListener's: any click calls the fragment's
 * pausePlayback.
 */
package app.ui.handlers;

import android.view.View;

public final class AudioPanelClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public AudioPanelClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pausePlayback();
    }
}
