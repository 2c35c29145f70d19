package runner;

import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.metasearchaichat.ui.VipPayActivity;

/**
 * Runs on the main thread when the goods list could not be loaded; the kind says which screen
 * (target) tells the user, with the server's message.
 */
public final class GoodsErrorRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object message;

    public GoodsErrorRunnable(int kind, Object target, Object message) {
        this.kind = kind;
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // The VIP page keeps its pay button disabled; the user is told why.
                VipPayActivity activity = (VipPayActivity) this.target;
                String msg = (String) this.message;
                Toast.makeText(activity, TextUtils.isEmpty(msg) ? "获取商品失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
