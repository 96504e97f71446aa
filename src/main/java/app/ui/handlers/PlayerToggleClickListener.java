package app.ui.handlers;

import android.view.View;

/**
 * Despite its name, this handler only ever pauses.
 */
public final class PlayerToggleClickListener implements View.OnClickListener {
   public final VoicePlayerView fragment;

   public PlayerToggleClickListener(VoicePlayerView fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      VoicePlayerView fragment = this.fragment;
      fragment.pause();
   }
}
