package lib.ui.core;

/**
 * Stand-in for the default component of an unidentified library; only the unused DemoInitCallback
 * names it. The smallest shape that compiles: start does nothing.
 */
public class DefaultComponent implements Component {

    public void start(long delay) {
    }
}
