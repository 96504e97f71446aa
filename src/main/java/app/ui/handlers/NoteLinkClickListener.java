package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.zalbefen.ui.ActivityContent;

import ir.ketabcheh.demo.R;

/**
 * Shows an alert built from links[2] and links[3], with a close button.
 */
public final class NoteLinkClickListener implements View.OnClickListener {
   public final ActivityContent activity;
   public final String[] links;

   public NoteLinkClickListener(ActivityContent activity, String[] links) {
      this.activity = activity;
      this.links = links;
   }

   @Override
   public final void onClick(View view) {
      ActivityContent activity = this.activity;
      String[] links = this.links;
      e.b.c.k_2.a_2 builder = new e.b.c.k_2.a_2(activity.context);
      AlertController.b params = builder.a_4;
      // links[2] and links[3] must both exist, or an ArrayIndexOutOfBoundsException escapes the
      // click.
      params.m = true;
      params.d = links[2];
      params.f = links[3];
      // The close button has no listener, so it runs no extra action.
      builder.e(R.string.close, null);
      builder.a().show();
   }
}
