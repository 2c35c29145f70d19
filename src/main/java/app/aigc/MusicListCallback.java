/*
 * Publishes a music list response on musicListRefresh as a JSON map of the body and a refresh
 * flag, switching to the main looper through the view model's handler. A failure only clears
 * loading.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;
import app.core.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MusicListCallback implements Callback {
    public final AigcTaskViewModel viewModel;
    /**
     * Always 0, since no constructor sets it, so every payload reports is_refresh 0.
     */
    public final int isRefresh = 0;

    public MusicListCallback(AigcTaskViewModel viewModel) {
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
        // The body is read before posting, on the OkHttp thread. An HTTP error status still lands
        // here, so its body is published the same way.
        final HashMap map = AppUtils.newSingleEntryMap("param", response.body().string());
        map.put("is_refresh", isRefresh);
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
                viewModel.musicListRefresh.postValue(JSON.toJSONString(map));
            }
        });
    }
}
