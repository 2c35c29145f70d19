/*
 * Publishes a delete-dance-task response on deleteDanceResult, wrapped with the isRefresh value
 * given to deleteDanceTask, after switching to the main looper through the view model's handler.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;
import app.core.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DeleteDanceTaskCallback implements Callback {
    public final AigcTaskViewModel viewModel;
    /**
     * Copied unchanged into the payload's is_refresh entry; this class does not interpret it.
     */
    public final int isRefresh;

    public DeleteDanceTaskCallback(AigcTaskViewModel viewModel, int isRefresh) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failure clears loading but posts nothing to deleteDanceResult.
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isRefresh is stored as an Integer, so fastjson writes it as a number: isRefresh 1 yields
        // is_refresh 1 beside the body under param.
        final HashMap map = AppUtils.newSingleEntryMap("param", response.body().string());
        map.put("is_refresh", isRefresh);
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
                viewModel.deleteDanceResult.postValue(JSON.toJSONString(map));
            }
        });
    }
}
