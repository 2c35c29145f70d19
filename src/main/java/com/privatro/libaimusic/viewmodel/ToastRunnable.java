/*
 * Shows one of two error toasts on the given activity. Kind 0 gives the music rename failure
 * message, and any other kind gives the product request failure message. It is meant to be posted
 * to a main-thread Handler, since toasts are shown from the UI thread.
 */
package com.privatro.libaimusic.viewmodel;

import android.app.Activity;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public ToastRunnable(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                Toast.makeText(activity, "音乐重命名失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            default:
                Activity act = activity;
                Toast.makeText(act, "商品请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
