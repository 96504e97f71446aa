package app.io.download;

import app.io.DownloadBlock;

import java.util.List;

/**
 * Stand-in for the download library's listener. Every method is called on the main looper, in the
 * order added, queued, started, (block updated, progress)..., then completed, error, paused or
 * cancelled.
 */
public interface DownloadCallback {
    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCompleted(Download download);

    void onError(Download download, DownloadError downloadError, Throwable throwable);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
