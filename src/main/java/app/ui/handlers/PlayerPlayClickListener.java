package app.ui.handlers;

import android.view.View;

/**
 * Starts playback on tap.
 */
public final class PlayerPlayClickListener implements View.OnClickListener {
    public final ContentFragment player;

    public PlayerPlayClickListener(ContentFragment voicePlayerView) {
        this.player = voicePlayerView;
    }

    @Override
    public final void onClick(View view) {
        this.player.showPlayer();
    }
}
