package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalbefen.ui.ActivityMain;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

import java.util.Objects;

/**
 * Opens the configured market rating URL. If no app can handle it, a Snackbar offers a download.
 */
public final class MarketClickListener implements View.OnClickListener {
   public final ActivityMain activity;

   public MarketClickListener(ActivityMain activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Any exception, including no app for the intent, lands in the catch.
      try {
         // this market handles its links with the EDIT action
         String action = Objects.equals(activity.settings.getMarketPackage(), "com.farsitel.bazaar")
               ? "android.intent.action.EDIT"
               : "android.intent.action.VIEW";
         // getRatingUrl() is parsed as is, with no check here.
         activity.startActivity(new Intent(action, Uri.parse(activity.settings.getRatingUrl())));
      } catch (Exception e) {
         // The market name fills the intent_not_found format.
         String message = String.format(activity.getString(R.string.intent_not_found), activity.settings.getMarketName());
         Snackbar snackbar = Snackbar.make(activity.coordinatorLayout, message, Snackbar.LENGTH_LONG);
         snackbar.setAction(R.string.download, new MarketDownloadClickListener(activity));
         snackbar.show();
      }
   }
}
