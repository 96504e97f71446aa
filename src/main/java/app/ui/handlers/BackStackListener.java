package app.ui.handlers;

import com.zalbefen.ui.ActivityDemo;

import ir.ketabcheh.demo.R;

import java.util.ArrayList;

/**
 * Updates the title and action bar whenever the back stack changes.
 */
public final class BackStackListener implements e.n.b.c0.l {
   public final ActivityDemo activity;

   public BackStackListener(ActivityDemo activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      ActivityDemo activity = this.activity;
      ArrayList<e.n.b.a_2> backStack = activity.s().d_3;
      // A null list counts as empty. The title is reset only at the root entry.
      if ((backStack != null ? backStack.size() : 0) == 0) {
         activity.setTitle(R.string.demo_preferences);
         e.b.c.a_2 actionBar = activity.x();
         // The action bar may be absent, so each call is null-checked.
         if (actionBar != null) {
            actionBar.n(false);
         }
      } else {
         e.b.c.a_2 actionBar = activity.x();
         if (actionBar != null) {
            actionBar.n(true);
         }
      }
   }
}
