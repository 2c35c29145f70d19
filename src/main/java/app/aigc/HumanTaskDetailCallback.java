/*
 * Publishes a human task detail response on taskDetailJson as a JSON map of the requested taskId
 * and the raw body. SingTaskDetailCallback uses the same channel. On failure only loading is
 * cleared.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HumanTaskDetailCallback implements Callback {

    public final AigcTaskViewModel viewModel;
    /**
     * Carried into the payload. Because taskDetailJson is shared, this id is what lets an observer
     * match a body to its request.
     */
    public final String taskId;

    public HumanTaskDetailCallback(AigcTaskViewModel viewModel, String taskId) {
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
        // Read on the OkHttp thread, before the switch to the main looper, since the body can be
        // consumed only once and the read may block.
        String param = response.body().string();
        final HashMap<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("param", param);
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
                viewModel.taskDetailJson.postValue(JSON.toJSONString(map));
            }
        });
    }

}
