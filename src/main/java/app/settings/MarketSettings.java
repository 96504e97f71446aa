/*
 * Reads the app's settings from the context's default shared preferences, fetching them again on
 * every call with no caching. An integer market setting picks one of four app stores. Each
 * store-dependent getter switches on that setting to return a link, package, name, web address or
 * per-store flag. Any market value outside 1 to 4 falls through to an empty string or false.
 * Numeric settings are stored as strings and go through getIntPreference, so a non-numeric stored
 * value makes those getters throw.
 */
package app.settings;

import android.content.Context;

import app.util.StringUtils;
import androidx.preference.PreferenceManager;

public class MarketSettings {
    /**
     * Used only to reach the default preferences; the object keeps it for its whole lifetime.
     */
    public final Context context;

    public MarketSettings(Context context) {
        this.context = context;
    }

    // 1 = Cafe Bazaar, 2 = Myket, 3 = Jhoobin, 4 = Galaxy Store
    public int getMarket() {
        // With no stored value this yields 1, so the first store branch of every switch below is
        // the default.
        return getIntPreference("market", 1);
    }

    /**
     * Builds a store deep link to the developer's page; for cases 1 and 3 the stored id is
     * appended unchanged, each with its own fallback id.
     */
    public String getDeveloperLink() {
        switch (getMarket()) {
            case 1:
                return "bazaar://collection?slug=by_author&id=" +
                        PreferenceManager.getDefaultSharedPreferences(context).getString("cafebazaar_id", "example_dev");
            case 2:
                return "myket://developer/ir.ketabcheh.demo";
            case 3:
                return "jhoobin://collection?type=APP&id=" +
                        PreferenceManager.getDefaultSharedPreferences(context).getString("jhoobin_id", "27501");
            case 4:
                // The stored id is prefixed with seven zeros, so with the default id the path ends
                // in 000000055766.
                return StringUtils.newBuilder("samsungapps://SellerDetail/")
                        .append(StringUtils.newBuilder("0000000")
                                .append(PreferenceManager.getDefaultSharedPreferences(context)
                                        .getString("galaxy_id", "55766")))
                        .toString();
        }
        // Reached for any market outside 1 to 4, such as a stored "0" or "5"; callers get an empty
        // link rather than an exception.
        return "";
    }

    /**
     * Package name of the store app for the selected market, or empty when the market is unknown.
     */
    public String getMarketPackage() {
        switch (getMarket()) {
            case 1:
                return "com.farsitel.bazaar";
            case 2:
                return "ir.mservices.market";
            case 3:
                return "net.jhoobin.jhub.charkhune";
            case 4:
                return "com.sec.android.app.samsungapps";
        }
        return "";
    }

    /**
     * Returns a fixed, escaped display name for each store, and an empty string for unknown
     * markets.
     */
    public String getMarketName() {
        switch (getMarket()) {
            case 1:
                return "\u06a9\u0627\u0641\u0647\u200c\u0628\u0627\u0632\u0627\u0631";
            case 2:
                return "\u0645\u0627\u06cc\u06a9\u062a";
            case 3:
                return "\u0686\u0627\u0631\u062e\u0648\u0646\u0647/\u067e\u0627\u0631\u0633\u200c\u0647\u0627\u0628";
            case 4:
                return "\u0641\u0631\u0648\u0634\u06af\u0627\u0647 Galaxy";
        }
        return "";
    }

    public String getMarketUrl() {
        switch (getMarket()) {
            case 1:
                return "https://cafebazaar.ir/";
            case 2:
                return "https://myket.ir/";
            case 3:
                return "https://www.charkhoneh.com/";
            case 4:
                return "https://www.samsung.com/us/apps/galaxy-store/";
        }
        return "";
    }

    /**
     * Deep link that opens this app's rating or comment page in the selected store.
     */
    public String getRatingUrl() {
        switch (getMarket()) {
            case 1:
                return "bazaar://details?id=ir.ketabcheh.demo";
            case 2:
                return "myket://comment?id=ir.ketabcheh.demo";
            case 3:
                return "jhoobin://comment?q=ir.ketabcheh.demo";
            case 4:
                return "samsungapps://AppRating/ir.ketabcheh.demo";
        }
        return "";
    }

    /**
     * Each store has its own key, all defaulting to true, so on a fresh install the feature is on
     * for whichever store is selected.
     */
    public boolean isMarketAppsEnabled() {
        switch (getMarket()) {
            case 1:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cafebazaar_apps", true);
            case 2:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("myket_apps", true);
            case 3:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("jhoobin_apps", true);
            case 4:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("galaxy_apps", true);
        }
        // Unlike the string getters, which return empty, an unknown market turns the feature off.
        return false;
    }

    /**
     * Same per-store pattern as isMarketAppsEnabled, using the rate keys.
     */
    public boolean isMarketRateEnabled() {
        switch (getMarket()) {
            case 1:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cafebazaar_rate", true);
            case 2:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("myket_rate", true);
            case 3:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("jhoobin_rate", true);
            case 4:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("galaxy_rate", true);
        }
        return false;
    }

    public int getListType() {
        return getIntPreference("list", 0);
    }

    public int getHomePage() {
        return getIntPreference("home", 2);
    }

    public int getLineSpacing() {
        return getIntPreference("line_spacing", 3);
    }

    public int getProgress() {
        return getIntPreference("progress", 9);
    }

    /**
     * The minimum and maximum font sizes are read independently; nothing here keeps the minimum
     * below the maximum.
     */
    public int getMinFontSize() {
        return getIntPreference("min_font_size", 10);
    }

    public int getMaxFontSize() {
        return getIntPreference("max_font_size", 27);
    }

    public int getSearchLength() {
        return getIntPreference("search_length", 3);
    }

    public boolean isNavigatorsEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("navigators", true);
    }

    /**
     * Integers are stored as strings, and the default is turned into text so one parse handles
     * both cases. For example, with "home" unset, "2" is parsed to 2. A stored "abc" throws
     * NumberFormatException, and a value stored under a non-String type makes getString throw
     * ClassCastException.
     */
    public int getIntPreference(String key, int defaultValue) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(key, String.valueOf(defaultValue)));
    }

    /**
     * These boolean flags are read directly, and each defaults to true when unset.
     */
    public boolean isSaveReadingPosEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("save_reading_pos", true);
    }

    public boolean isFlagSecureEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("flag_secure", true);
    }

    public boolean isChangeThemeEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("change_theme", true);
    }

    public boolean isCopyEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("copy", true);
    }
}
