/*
 * Keeps the demo activity's action bar in step with its fragment back stack: at the root it
 * restores the preferences title and hides the Up arrow, and with any entry pushed it shows Up.
 */
package app.ui.handlers;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.zalbefen.ui.ActivityDemo;

import ir.ketabcheh.demo.R;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
   public final ActivityDemo activity;

   public BackStackListener(ActivityDemo activity) {
      this.activity = activity;
   }

   @Override
   public final void onBackStackChanged() {
      // An empty back stack is the root entry, the only place the title is reset.
      if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
         activity.setTitle(R.string.demo_preferences);
         ActionBar actionBar = activity.getSupportActionBar();
         // getSupportActionBar can return null when the activity has no action bar, so each branch
         // checks before changing it.
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
         }
      } else {
         ActionBar actionBar = activity.getSupportActionBar();
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
         }
      }
   }
}
