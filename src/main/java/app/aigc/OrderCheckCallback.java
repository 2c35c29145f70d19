/*
 * Handles the order-check request for a ReplaceOrderViewModel. On failure, the request path and
 * the exception message are reported, then a DispatchRunnable is posted. On a response, the body
 * is read as text and posted inside an OrderCheckResultTask. Both go through the view model's
 * handler.
 */
package app.aigc;

import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import app.callbacks.DispatchRunnable;
import app.util.OrderCheckResultTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OrderCheckCallback implements Callback {
    public final ReplaceOrderViewModel viewModel;

    public OrderCheckCallback(ReplaceOrderViewModel replaceOrderViewModel) {
        this.viewModel = replaceOrderViewModel;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        UserManage.reportRequestErrorShort("/papp/check_order", iOException.getMessage());
        this.viewModel.handler.post(new DispatchRunnable(this, 1));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        this.viewModel.handler.post(new OrderCheckResultTask(3, this, response.body().string()));
    }
}
