package app.io;

import app.io.download.Download;

/**
 * Stand-in for the download library's block: the stand-in fetches each file as one block, so a
 * block's progress is its download's progress.
 */
public final class DownloadBlock {
    private final Download download;

    public DownloadBlock(Download download) {
        this.download = download;
    }

    public int getProgress() {
        return download.getProgress();
    }
}
