/*
 * Shows a fixed toast text through SharedHelpers.showToast when run.
 */
package com.privatro.baselib.mgr;

public final class SwitchToastTask implements Runnable {

    public SwitchToastTask() {
    }

    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("自动或手动切换过", 0);
    }
}
