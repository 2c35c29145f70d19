/*
 * Publishes a sing task history page on singHistoryJson with its refresh flag. It posts directly
 * from the OkHttp thread, because postValue already delivers on the main thread.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;
import app.core.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SingTaskHistoryCallback implements Callback {

    public final AigcTaskViewModel viewModel;
    public final int isRefresh;

    public SingTaskHistoryCallback(AigcTaskViewModel viewModel, int isRefresh) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // "" stands for failure, so an observer has to check for it before parsing.
        viewModel.loading.postValue(false);
        viewModel.singHistoryJson.postValue("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The map holds the body under param and isRefresh as an Integer, so isRefresh 1
        // serializes as is_refresh 1.
        HashMap map = AppUtils.newSingleEntryMap("param", response.body().string());
        map.put("is_refresh", isRefresh);
        viewModel.loading.postValue(false);
        viewModel.singHistoryJson.postValue(JSON.toJSONString(map));
    }
}
