package com.privatro.baselib.mgr;

/**
 * Shows a fixed toast message.
 */
public final class SwitchToastTask implements Runnable {

    public SwitchToastTask() {
    }

    /**
     * The message is fixed and the second argument is always 0.
     */
    public final void run() {
        androidx.activity.result.c_2.f("自动或手动切换过", 0);
    }
}
