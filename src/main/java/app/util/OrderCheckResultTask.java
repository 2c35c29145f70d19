package app.util;

import app.aigc.OrderCheckCallback;

/**
 * Posted to the main thread by OrderCheckCallback: hands the check_order response body to the
 * view model.
 */
public final class OrderCheckResultTask implements Runnable {
    public final int kind;
    public final OrderCheckCallback callback;
    public final String json;

    public OrderCheckResultTask(int kind, OrderCheckCallback callback, String json) {
        this.kind = kind;
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.viewModel.orderResult.setValue(json);
    }
}
