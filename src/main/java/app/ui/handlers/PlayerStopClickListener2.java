package app.ui.handlers;

import android.view.View;

/**
 * Despite its name, this handler calls play() on the voice player.
 */
public final class PlayerStopClickListener2 implements View.OnClickListener {
   public final VoicePlayerView fragment;

   public PlayerStopClickListener2(VoicePlayerView fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      VoicePlayerView fragment = this.fragment;
      fragment.play();
   }
}
