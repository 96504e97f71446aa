/*
 * Forwards each click to the fragment's pausePlayback; it does not check the current playback
 * state itself.
 */
package app.ui.handlers;

import android.view.View;

public final class PlayerToggleClickListener implements View.OnClickListener {
   public final ContentFragment fragment;

   public PlayerToggleClickListener(ContentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      fragment.pausePlayback();
   }
}
