package app.ui.handlers;

import android.view.View;

/**
 * Despite its name, this handler calls showPlayer() on the voice player.
 */
public final class PlayerStopClickListener2 implements View.OnClickListener {
   public final ContentFragment fragment;

   public PlayerStopClickListener2(ContentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      fragment.showPlayer();
   }
}
