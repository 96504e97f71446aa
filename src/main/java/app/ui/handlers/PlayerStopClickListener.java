/*
 * Calls pausePlayback on the held ContentFragment whenever the attached view is clicked; the
 * listener keeps no other state.
 */
package app.ui.handlers;

import android.view.View;

public final class PlayerStopClickListener implements View.OnClickListener {
    public final ContentFragment player;

    public PlayerStopClickListener(ContentFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        this.player.pausePlayback();
    }
}
