package lib.ui.core;

/**
 * Stand-in for a component type of an unidentified library; only the unused DemoInitCallback names
 * it. The smallest shape that compiles: no behaviour.
 */
public interface Component {

    interface Callback {
        void onReady(Component component);
    }
}
