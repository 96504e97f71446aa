package app.ui.handlers;

import android.view.View;

/**
 * Click handler that starts the voice player through play().
 */
public final class PlayerStartClickListener implements View.OnClickListener {
   public final VoicePlayerView fragment;

   public PlayerStartClickListener(VoicePlayerView fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      VoicePlayerView fragment = this.fragment;
      fragment.play();
   }
}
