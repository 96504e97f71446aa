package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.settings.MarketSettings;

/**
 * The "download" action of the snackbar shown when no app handles a market link: opens the
 * selected market's web page, so the user can get the market app.
 */
public final class MarketDownloadClickListener implements View.OnClickListener {
    public final Context context;

    public MarketDownloadClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // MarketSettings is read on each tap, so the market selected at tap time decides the page.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new MarketSettings(context).getMarketUrl())));
    }
}
