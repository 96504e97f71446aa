package app.zoom;

/**
 * Stand-in for the Zoomy library (not served): how far a view may be zoomed and how
 * long it takes to return to its place once released.
 */
public class ZoomConfig {
    public static final ZoomConfig DEFAULT = new ZoomConfig(4f, 200L);

    public final float maxScale;
    public final long returnDuration;

    public ZoomConfig(float maxScale, long returnDuration) {
        this.maxScale = maxScale;
        this.returnDuration = returnDuration;
    }
}
