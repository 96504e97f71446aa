package app.io.download;

/** Stand-in for the download library's priority: HIGH requests leave the queue first. */
public enum Priority {
    NORMAL,
    HIGH
}
