package app.changelog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the changelog library's dialog fragment (not served here), written from AppHelper.
 * Shows the rows of res/xml/changelog.xml (looked up by name; none when it is missing):
 * {@code <changelog><release versionCode="2" versionName="1.1"><change>row</change></release></changelog>},
 * only releases whose version code is at least the builder's minVersion.
 */
public class ChangelogDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        ChangelogBuilder builder = requireArguments().getParcelable("builder");
        return new AlertDialog.Builder(context, getTheme())
                .setMessage(readRows(context, builder))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * The rows to show, one per line.
     */
    public static String readRows(Context context, ChangelogBuilder builder) {
        StringBuilder rows = new StringBuilder();
        int id = context.getResources().getIdentifier("changelog", "xml", context.getPackageName());
        if (id == 0) return "";
        boolean shown = false;
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if (parser.getName().equals("release")) {
                    shown = parser.getAttributeIntValue(null, "versionCode", 0) >= builder.minVersion;
                    if (shown && builder.showTitles) rows.append(parser.getAttributeValue(null, "versionName")).append('\n');
                } else if (shown && parser.getName().equals("change")) {
                    rows.append(builder.showBullets ? "\u2022 " : "").append(parser.nextText().trim()).append('\n');
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad changelog resource", e);
        }
        return rows.toString().trim();
    }
}
