/*
 * Runnable that shows a short toast on the given activity: type 0 reports no network connection,
 * and every other type reports a failed music download.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.widget.Toast;

public final class ToastTask implements Runnable {
    public final int type;
    public final Activity activity;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Toast.makeText(this.activity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this.activity, "音乐下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    public ToastTask(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
