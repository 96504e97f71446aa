package app.ui.handlers;

import app.data.observe.ValueSink;

/**
 * Shared no-op sink; use instance rather than creating new objects.
 */
public final class VideoEventSink implements ValueSink {
    public static final VideoEventSink instance = new VideoEventSink();

    // The received value is not used
    @Override
    public final void accept(Object value) {
    }
}
