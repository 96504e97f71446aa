/*
 * Shared stateless callback that casts the ready component to DefaultComponent and starts it with
 * 0L.
 */
package app.ui.handlers;

import lib.ui.core.Component;
import lib.ui.core.DefaultComponent;

public final class DemoInitCallback implements Component.Callback {
    public static final DemoInitCallback INSTANCE = new DemoInitCallback();

    @Override
    public final void onReady(Component component) {
        ((DefaultComponent) component).start(0L);
    }
}
