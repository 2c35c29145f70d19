/*
 * Publishes a human task history page on humanHistoryJson with its refresh flag. It posts straight
 * from the OkHttp thread, relying on LiveData.postValue to deliver on the main thread.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;
import app.core.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HumanTaskHistoryCallback implements Callback {

    public final AigcTaskViewModel viewModel;
    public final int isRefresh;

    public HumanTaskHistoryCallback(AigcTaskViewModel viewModel, int isRefresh) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // An empty string marks failure, so observers must treat "" as no data rather than parse
        // it.
        viewModel.loading.postValue(false);
        viewModel.humanHistoryJson.postValue("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // is_refresh is stored as an Integer and serialized as a number, so isRefresh 0 gives
        // is_refresh 0 beside the body under param.
        HashMap map = AppUtils.newSingleEntryMap("param", response.body().string());
        map.put("is_refresh", isRefresh);
        viewModel.loading.postValue(false);
        viewModel.humanHistoryJson.postValue(JSON.toJSONString(map));
    }
}
