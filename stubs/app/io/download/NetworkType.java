package app.io.download;

/** Stand-in for the download library's network type: ALL downloads on any network. */
public enum NetworkType {
    ALL
}
