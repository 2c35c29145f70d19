package jobs;

import android.widget.Toast;

import com.privatro.baselib.utils.CustomerServiceHelper;

/**
 * Runs on the main thread just before the WeChat customer-service chat is requested (id 5 from the
 * pay-error popup): tells the user that WeChat is being opened for customer service.
 */
public final class KfPrepareRunnable implements Runnable {
    public final CustomerServiceHelper helper;
    public final int id;

    public KfPrepareRunnable(CustomerServiceHelper helper, int id) {
        this.helper = helper;
        this.id = id;
    }

    @Override
    public final void run() {
        Toast.makeText(helper.context, "正在打开微信客服", Toast.LENGTH_SHORT).show();
    }
}
