/*
 * Pairs a response body with the task id given at construction. Both go into a map under taskId
 * and param, which is serialized to JSON and set on singTaskJson through the view model's handler,
 * after loading is cleared. A failure clears only loading and leaves singTaskJson unchanged.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TaskParamCallback implements Callback {
    public final String taskId;

    public final AigcTaskViewModel viewModel;

    public TaskParamCallback(AigcTaskViewModel aigcTaskViewModel, String taskId) {
        this.viewModel = aigcTaskViewModel;
        this.taskId = taskId;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                TaskParamCallback.this.viewModel.loading.setValue(false);
            }
        });
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read here on the callback thread, so only the finished map reaches the
        // handler. For task id t1, the JSON holds taskId "t1" and param with the body text.
        String string = response.body().string();
        final HashMap hashMap = new HashMap();
        hashMap.put("taskId", this.taskId);
        hashMap.put("param", string);
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                TaskParamCallback.this.viewModel.loading.setValue(false);
                TaskParamCallback.this.viewModel.singTaskJson.setValue(JSON.toJSONString(hashMap));
            }
        });
    }
}
