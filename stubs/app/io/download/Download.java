package app.io.download;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the download library's download record: what a request has fetched so far. The
 * worker thread updates it; callbacks read it on the main looper.
 */
public final class Download {
    static final int QUEUED = 0, DOWNLOADING = 1, PAUSED = 2, COMPLETED = 3, CANCELLED = 4, FAILED = 5;

    final DownloadRequest request;
    volatile int status = QUEUED;
    volatile long downloaded;
    volatile long total = -1;
    Downloader owner;

    Download(DownloadRequest request) {
        this.request = request;
    }

    public String getUrl() {
        return request.url;
    }

    public String getFile() {
        return request.file;
    }

    public Uri getFileUri() {
        return Uri.fromFile(new File(request.file));
    }

    /** Percent done, 0..100, or -1 while the size is unknown. */
    public int getProgress() {
        if (status == COMPLETED) return 100;
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** Size in bytes, or -1 while unknown. */
    public long getTotal() {
        return total;
    }
}
