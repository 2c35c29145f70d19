/*
 * Wraps a response body in a JSON string tagged with the refresh value given at construction, and
 * resets the view model's loading and requesting flags on its handler. A failure, or an
 * IOException while reading the body, sets musicDetailJson to an empty string and clears
 * requesting at once. A success sets musicDetailJson to the wrapped JSON and clears requesting 300
 * ms later.
 */
package app.aigc;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RefreshCallback implements Callback {
    public final int isRefresh;

    public final AigcTaskViewModel viewModel;

    public RefreshCallback(AigcTaskViewModel aigcTaskViewModel, int i) {
        this.viewModel = aigcTaskViewModel;
        this.isRefresh = i;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                RefreshCallback.this.viewModel.loading.setValue(false);
                RefreshCallback.this.viewModel.musicDetailJson.setValue("");
                RefreshCallback.this.viewModel.requesting = false;
            }
        });
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        String string;
        // A failed body read is routed to onFailure, so the flags are reset the same way as for a
        // network error.
        try {
            string = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        // For isRefresh 1 and body {"a":2}, the posted JSON holds is_refresh as the string "1" and
        // param as the escaped string {"a":2}, not as a nested object.
        final HashMap hashMap = new HashMap();
        hashMap.put("is_refresh", this.isRefresh + "");
        hashMap.put("param", string + "");
        this.viewModel.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                RefreshCallback.this.viewModel.loading.setValue(false);
                RefreshCallback.this.viewModel.musicDetailJson.setValue(JSON.toJSONString(hashMap));
                RefreshCallback.this.viewModel.handler.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        RefreshCallback.this.viewModel.requesting = false;
                    }
                }, 300L);
            }
        });
    }
}
