/*
 * Publishes a part-redraw detail response on partRedrawDetailJson as a JSON map of the requested
 * taskId and the raw body, switching to the main looper through the view model's handler. Failure
 * only clears loading.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PartRedrawDetailCallback implements Callback {
    public final AigcTaskViewModel viewModel;
    /**
     * Echoed into the payload so an observer can tell which task a detail body belongs to when
     * several requests are in flight.
     */
    public final String taskId;

    public PartRedrawDetailCallback(AigcTaskViewModel viewModel, String taskId) {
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
        // Read on the OkHttp thread, because the body can be consumed only once. For taskId "7",
        // the payload holds taskId "7" and param with the body as an escaped string.
        String body = response.body().string();
        final HashMap<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("param", body);
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
                viewModel.partRedrawDetailJson.postValue(JSON.toJSONString(map));
            }
        });
    }
}
