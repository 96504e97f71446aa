package app.ui.handlers;

import android.view.View;

/**
 * Click handler that pauses the voice player.
 */
public final class PlayerPauseClickListener implements View.OnClickListener {
   public final VoicePlayerView fragment;

   public PlayerPauseClickListener(VoicePlayerView fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      VoicePlayerView fragment = this.fragment;
      fragment.pause();
   }
}
