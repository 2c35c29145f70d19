package com.privatro.metasearchaichat.manage;

/**
 * Shows the network retry hint.
 */
public final class RetryNetworkToast implements Runnable {
    @Override
    public void run() {
        androidx.activity.result.c_2.f("请检查网络后重试", 0);
    }
}
