/*
 * Calls showPlayer on the held ContentFragment whenever the attached view is clicked.
 */
package app.ui.handlers;

import android.view.View;

public final class PlayerPlayClickListener implements View.OnClickListener {
    public final ContentFragment player;

    public PlayerPlayClickListener(ContentFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        this.player.showPlayer();
    }
}
