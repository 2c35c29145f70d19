/*
 * Handles the replace-order reply by handing both outcomes to the main looper through
 * ReplaceOrderViewModel.handler. Failure queues a ReplaceOrderFailedTask and success queues a
 * DispatchTask carrying the body; each task is given this callback.
 */
package app.aigc;

import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.render3.ReplaceOrderFailedTask;
import app.util.DispatchTask;

public final class ReplaceOrderCallback implements Callback {
    public final ReplaceOrderViewModel viewModel;

    public ReplaceOrderCallback(ReplaceOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The error is reported under the endpoint path before the main-thread task is queued.
        UserManage.reportRequestErrorShort("/papp/replace_order", e.getMessage());
        viewModel.handler.post(new ReplaceOrderFailedTask(this, 3));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read on the OkHttp thread. Any HTTP status reaches this branch, so error bodies are
        // dispatched too.
        String json = response.body().string();
        viewModel.handler.post(new DispatchTask(2, this, json));
    }
}
