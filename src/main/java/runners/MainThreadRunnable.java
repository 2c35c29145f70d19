package runners;

import android.widget.Toast;

import com.privatro.baselib.utils.CustomerServiceHelper;

/**
 * Runs the main-thread step chosen by actionId against target; each case casts target to the type
 * its caller passes.
 */
public final class MainThreadRunnable implements Runnable {

    public final Object target;
    public final int actionId;

    public MainThreadRunnable(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 8:
                // The customer service link is being fetched before the chat opens.
                Toast.makeText(((CustomerServiceHelper) this.target).context, "正在连接客服，请稍候", Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }
}
