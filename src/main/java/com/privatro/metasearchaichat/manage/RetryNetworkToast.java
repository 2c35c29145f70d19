/*
 * Runnable that shows a fixed toast message through SharedHelpers, with a duration argument of 0.
 */
package com.privatro.metasearchaichat.manage;

public final class RetryNetworkToast implements Runnable {
    @Override
    public void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("请检查网络后重试", 0);
    }
}
