/*
 * Runnable that, each time it runs, shows one fixed message through SharedHelpers.showToast with a
 * second argument of 0.
 */
package com.privatro.metasearchaichat.ui.trailer;

public final class RetryBlockedToastRunnable implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("\u6709\u5728\u5236\u4f5c\u4e2d\u7684\u89c6\u9891,\u65e0\u6cd5\u8fdb\u884c\u91cd\u8bd5", 0);
    }
}
