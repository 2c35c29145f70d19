/*
 * Wraps a response body for the view model. The text goes into a map under responseParam, with the
 * refresh flag as a string under isRefresh. On the handler, loading is cleared and the map,
 * serialized to JSON, is stored in dancePageJson. A failure clears only loading.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import app.core.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseParamCallback implements Callback {
    public final int refreshFlag;

    public final AigcTaskViewModel viewModel;

    public ResponseParamCallback(AigcTaskViewModel aigcTaskViewModel, int i) {
        this.viewModel = aigcTaskViewModel;
        this.refreshFlag = i;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ResponseParamCallback.this.viewModel.loading.setValue(false);
            }
        });
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        // The keys here are responseParam and isRefresh, unlike the is_refresh and param keys of
        // the refresh callback. For refreshFlag 0, the JSON carries isRefresh as the string "0"
        // next to the body text.
        final HashMap newSingleEntryMap = AppUtils.newSingleEntryMap("responseParam", response.body().string());
        newSingleEntryMap.put("isRefresh", String.valueOf(this.refreshFlag));
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ResponseParamCallback.this.viewModel.loading.setValue(false);
                ResponseParamCallback.this.viewModel.dancePageJson.setValue(JSON.toJSONString(newSingleEntryMap));
            }
        });
    }
}
