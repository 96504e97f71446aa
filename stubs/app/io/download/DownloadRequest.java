package app.io.download;

import android.net.Uri;

/**
 * Stand-in for the download library's request: a URL and the file it is saved to. The id is
 * derived from both, so the same pair always names the same download.
 */
public final class DownloadRequest {
    public final int downloadId;
    public final String url;
    public final String file;
    /** When set, an existing partial file is continued with a Range request. */
    public boolean resumable;
    public Priority priority = Priority.NORMAL;
    public NetworkType networkType = NetworkType.ALL;

    public DownloadRequest(String url, String file) {
        this.url = url;
        // A file: URI (as Download.getFileUri() gives) is taken as its path.
        this.file = file.startsWith("file:") ? Uri.parse(file).getPath() : file;
        this.downloadId = url.hashCode() * 31 + this.file.hashCode();
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
