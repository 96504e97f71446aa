/*
 * Each run sets the backPressedOnce flag of the AppHelper given at construction back to false.
 */
package app.settings;

public final class ResetFlagTask implements Runnable {
    public final AppHelper host;

    @Override
    public final void run() {
        AppHelper appHelper = this.host;
        appHelper.backPressedOnce = false;
    }

    public ResetFlagTask(AppHelper appHelper) {
        this.host = appHelper;
    }
}
