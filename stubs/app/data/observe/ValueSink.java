package app.data.observe;

/**
 * Stand-in for the download library's result function: receives one value (a request, an error
 * or a list of downloads). The download stand-in calls it on the main looper.
 */
public interface ValueSink {
    void accept(Object value);
}
