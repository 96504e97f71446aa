/*
 * Drives ActivityHome's home list under Robolectric. It lays out the RecyclerView by hand, finds
 * entries by their title text, clicks them and reads the next activity Robolectric recorded as
 * started. The started intents are compared with the URLs MarketSettings reports for the chosen
 * market. Market flags in preferences turn entries off, and an unresolvable market link falls back
 * to a snackbar that offers the market's web page.
 */
package com.zalbefen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.MarketSettings;

import com.zalbefen.ui.ActivityContent;
import com.zalbefen.ui.ActivityHome;
import com.zalbefen.ui.ActivityMenu;

import ir.ketabcheh.demo.AppStart;
import ir.ketabcheh.demo.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {

    /** The home list offers its entries, each starting its target with the code's extras. */
    @Test
    public void entriesStartTheirTargets() {
        ActivityHome home = AppStart.launch(ActivityHome.class);
        // Built on the same context as the screen, so its URLs match the ones the list uses.
        MarketSettings market = new MarketSettings(home);
        // No last page is stored on a fresh start, so "continue reading" is not offered.
        assertEquals(Arrays.asList(home.getString(R.string.list_button), home.getString(R.string.about),
                home.getString(R.string.rate), home.getString(R.string.more_apps), home.getString(R.string.exit)), titles(home));

        assertEquals(ActivityMenu.class.getName(), tap(home, R.string.list_button).getComponent().getClassName());
        Intent about = tap(home, R.string.about);
        assertEquals(ActivityContent.class.getName(), about.getComponent().getClassName());
        // The about entry opens ActivityContent as a page with id 1; the id default of 0 would
        // fail the check.
        assertTrue(about.getBooleanExtra("page", false));
        assertEquals(1, about.getIntExtra("id", 0));
        Intent rate = tap(home, R.string.rate);
        // With the default market the rating intent uses ACTION_EDIT, not ACTION_VIEW.
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals(Uri.parse(market.getRatingUrl()), rate.getData());
        Intent more = tap(home, R.string.more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(market.getDeveloperLink()), more.getData());

        assertFalse(home.isFinishing());
        // Exit starts nothing and finishes the home screen.
        tap(home, R.string.exit);
        assertTrue(home.isFinishing());
    }

    /** Markets other than Bazaar are rated with ACTION_VIEW; their flags hide "rate" and "more". */
    @Test
    public void otherMarketRatesWithViewAndFlagsHideMarketEntries() {
        // Market value 2 picks a market whose rating uses ACTION_VIEW.
        AppStart.preference("market", 2);
        ActivityHome home = AppStart.launch(ActivityHome.class);
        Intent rate = tap(home, R.string.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(new MarketSettings(home).getRatingUrl()), rate.getData());

        // Both flags of that market are switched off, and the fresh launch below reads them, so
        // "rate" and "more apps" drop out.
        AppStart.preference("myket_rate", false);
        AppStart.preference("myket_apps", false);
        home = AppStart.launch(ActivityHome.class);
        assertEquals(Arrays.asList(home.getString(R.string.list_button), home.getString(R.string.about),
                home.getString(R.string.exit)), titles(home));
    }

    /** When no app handles a market link, a snackbar's "download" opens the market's web page. */
    @Test
    public void unhandledMarketLinksOfferTheMarketWebPage() {
        // Robolectric now refuses to start intents that no activity resolves, so market intents
        // fail as on a device without the market app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityHome home = AppStart.launch(ActivityHome.class);
        MarketSettings market = new MarketSettings(home);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(market.getMarketUrl()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the market's web page resolves, so the snackbar's "download" action can start it.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);

        for (int entry : new int[] {R.string.rate, R.string.more_apps}) {
            // The tap itself starts nothing; the snackbar takes its place.
            assertNull(tap(home, entry));
            TextView text = home.findViewById(R.id.snackbar_text);
            assertEquals(home.getString(R.string.intent_not_found, market.getMarketName()), text.getText().toString());
            TextView action = home.findViewById(R.id.snackbar_action);
            assertEquals(home.getString(R.string.download), action.getText().toString());
            action.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse(market.getMarketUrl()), started.getData());
            // After five seconds the snackbar has timed out and left the view tree, so the next
            // entry's snackbar is the only one found.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(home.findViewById(R.id.snackbar_text));
        }
    }

    private static RecyclerView list(ActivityHome home) {
        RecyclerView list = home.findViewById(R.id.home_recycler_view);
        list.measure(0, 0);
        // A fixed 1080 by 2000 layout pass gives the RecyclerView child rows to read and click.
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static List<String> titles(ActivityHome home) {
        RecyclerView list = list(home);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so every entry must fit in that height.
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return titles;
    }

    /** Taps the entry titled {@code title} and returns the activity it started, if any. */
    private static Intent tap(ActivityHome home, int title) {
        RecyclerView list = list(home);
        int index = titles(home).indexOf(home.getString(title));
        // The click goes to the row's item_view, which holds the click handler, not to the row
        // itself.
        list.getChildAt(index).findViewById(R.id.item_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no activity.
        return shadowOf(home).getNextStartedActivity();
    }
}
