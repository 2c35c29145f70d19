/*
 * Runnable that shows a short toast on the given activity, chosen by a kind code. It is meant to
 * be posted to the UI thread.
 */
package com.privatro.baselib.presenters;

import android.app.Activity;
import android.widget.Toast;

public final class ResultToast implements Runnable {
    public final int kind;
    public final Activity activity;

    public ResultToast(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {

        // Kind 0 shows "order failed, please contact online customer service". Any other kind
        // shows "content review failed, please try again later".
        switch (kind) {
            case 0:
                Toast.makeText(activity, "下单失败，请联系在线客服", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, "内容审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
