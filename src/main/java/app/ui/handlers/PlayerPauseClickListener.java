/*
 * Forwards each click to the fragment's pausePlayback and ignores the clicked view.
 */
package app.ui.handlers;

import android.view.View;

public final class PlayerPauseClickListener implements View.OnClickListener {
   public final ContentFragment fragment;

   public PlayerPauseClickListener(ContentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      fragment.pausePlayback();
   }
}
