/*
 * Publishes a list response on singListJson as a JSON map of the body and a refresh flag,
 * switching to the main looper through the view model's handler. A failure only clears loading.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;
import app.core.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PartRedrawListCallback implements Callback {
    public final AigcTaskViewModel viewModel;
    /**
     * Always 0 with no constructor argument, so is_refresh is 0 in every payload.
     */
    public final int isRefresh = 0;

    public PartRedrawListCallback(AigcTaskViewModel viewModel) {
        this.viewModel = viewModel;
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
        // The body is read on the OkHttp thread before the switch to the main looper. Responses
        // with any HTTP status reach this point and are published alike.
        final HashMap map = AppUtils.newSingleEntryMap("param", response.body().string());
        map.put("is_refresh", isRefresh);
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
                viewModel.singListJson.postValue(JSON.toJSONString(map));
            }
        });
    }
}
