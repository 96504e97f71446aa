package app.io.download;

import android.content.Context;

/**
 * Stand-in for the download library's configuration, with its plain defaults: one download at a
 * time, progress reported every two seconds, one list of known downloads per process.
 */
public final class DownloadConfig {
    public final Context context;

    public DownloadConfig(Context context) {
        this.context = context;
    }
}
