/*
 * Cancels the given toast when run, so a Timer can dismiss it after a delay.
 */
package com.privatro.baselib.utils;

import android.widget.Toast;

import java.util.TimerTask;

public final class ToastCancelTask extends TimerTask {
    public final Toast toast;

    public ToastCancelTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.cancel();
    }
}
