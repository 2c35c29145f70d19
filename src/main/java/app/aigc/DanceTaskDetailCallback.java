/*
 * Publishes a dance task detail response on danceDetailJson as a JSON map of the requested taskId
 * and the raw body, switching to the main looper through the view model's handler. A failure only
 * clears loading.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DanceTaskDetailCallback implements Callback {
    public final AigcTaskViewModel viewModel;
    /**
     * Echoed into every successful payload, so an observer can match a body to the task it asked
     * for even when detail requests for several tasks overlap.
     */
    public final String taskId;

    public DanceTaskDetailCallback(AigcTaskViewModel viewModel, String taskId) {
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp calls onResponse for any HTTP status, so an error body is published the same way.
        // For taskId "42", param holds the body as an escaped string, not a nested object.
        String param = response.body().string();
        final HashMap<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("param", param);
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
                viewModel.danceDetailJson.postValue(JSON.toJSONString(map));
            }
        });
    }
}
