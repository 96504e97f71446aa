package app.ui.handlers;

import android.view.View;

/**
 * Click handler that starts the voice player through showPlayer().
 */
public final class PlayerStartClickListener implements View.OnClickListener {
   public final ContentFragment fragment;

   public PlayerStartClickListener(ContentFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      fragment.showPlayer();
   }
}
