/*
 * Shows a fixed toast text through SharedHelpers.showToast when run.
 */
package com.privatro.baselib.mgr;

public final class TimeLimitToastTask implements Runnable {

    public TimeLimitToastTask() {
    }

    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("达到限定时间自动", 0);
    }
}
