package app.ui.handlers;

import android.view.View;

/**
 * Stops playback on tap.
 */
public final class PlayerStopClickListener implements View.OnClickListener {
    public final VoicePlayerView player;

    public PlayerStopClickListener(VoicePlayerView voicePlayerView) {
        this.player = voicePlayerView;
    }

    @Override
    public final void onClick(View view) {
        this.player.stop();
    }
}
