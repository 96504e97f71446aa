/*
 * Sets the backPressedOnce flag of the AppHelper passed to the constructor back to false each time
 * it runs.
 */
package app.settings;

public final class ResetFlagRunnable implements Runnable {
    public final AppHelper host;

    @Override
    public final void run() {
        AppHelper appHelper = this.host;
        appHelper.backPressedOnce = false;
    }

    public ResetFlagRunnable(AppHelper appHelper) {
        this.host = appHelper;
    }
}
