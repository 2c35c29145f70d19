/*
 * A Runnable that tells a refresh step to reload its data and then to announce the refresh, in
 * that order.
 */
package callback;

public final class RefreshTask implements Runnable {
    public final RefreshController.RefreshStep target;

    public RefreshTask(RefreshController.RefreshStep target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.refreshData();
        target.notifyRefreshed();
    }
}
