package app.io.download;

/** Stand-in for the download library's error: why a request was refused or a download failed. */
public enum DownloadError {
    /** enqueue on a closed Downloader */
    CLOSED,
    /** the server answered with an error status */
    HTTP,
    /** the connection or the file failed */
    IO
}
