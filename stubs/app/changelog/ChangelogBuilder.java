package app.changelog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the changelog library's builder (not served here), written from AppHelper: the
 * options of the changelog dialog, passed to ChangelogDialog as its "builder" argument.
 */
public class ChangelogBuilder implements Parcelable {
    /** Shows each release's version name above its rows. */
    public boolean showTitles;
    /** Starts each row with a bullet. */
    public boolean showBullets;
    /** Releases with a lower version code are left out. */
    public int minVersion;

    public ChangelogBuilder() {
    }

    /**
     * The app's version code, or -1 when the package is not found.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(showTitles ? 1 : 0);
        out.writeInt(showBullets ? 1 : 0);
        out.writeInt(minVersion);
    }

    public static final Creator<ChangelogBuilder> CREATOR = new Creator<ChangelogBuilder>() {
        @Override
        public ChangelogBuilder createFromParcel(Parcel in) {
            ChangelogBuilder builder = new ChangelogBuilder();
            builder.showTitles = in.readInt() == 1;
            builder.showBullets = in.readInt() == 1;
            builder.minVersion = in.readInt();
            return builder;
        }

        @Override
        public ChangelogBuilder[] newArray(int size) {
            return new ChangelogBuilder[size];
        }
    };
}
