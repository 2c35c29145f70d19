/*
 * Receives the HTTP result of a style-configuration request made for a DanceStyleViewModel. The
 * body is read on the OkHttp callback thread, then parsed and published on the main thread through
 * the view model's handler. Success and failure both end with loading set to false, and an error
 * while reading the body takes the failure path.
 */
package com.privatro.libpicdance.viewmodel;

import android.util.Log;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AiZaltaRelViewModel$1 implements Callback {
    public final DanceStyleViewModel viewModel;

    public AiZaltaRelViewModel$1(DanceStyleViewModel danceStyleViewModel) {
        this.viewModel = danceStyleViewModel;
    }

    /**
     * Runs on the main thread, posted from onResponse. The JSON is parsed into a
     * DanceStyleNewConfigEntity by the view model's repository using the type token. Loading is
     * cleared before styleConfig is set, so observers of styleConfig already see loading as false.
     */
    public static void handleResponse(AiZaltaRelViewModel$1 callback, String data) {
        Log.e("zzz", "onResponse: " + data);
        DanceStyleNewConfigEntity entity = (DanceStyleNewConfigEntity) callback.viewModel.getRepository().fromJson(data, new DanceStyleNewConfigTypeToken().getType());
        callback.viewModel.loading.setValue(Boolean.FALSE);
        callback.viewModel.styleConfig.setValue(entity);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        UserManage.reportRequestErrorShort("deleteImgVideoHistory", e.getMessage());
        this.viewModel.handler.post(() -> this.viewModel.loading.setValue(Boolean.FALSE));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String data;
        try {
            // Reading the body can throw; routing that to onFailure makes sure loading is still
            // cleared.
            data = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        this.viewModel.handler.post(() -> handleResponse(AiZaltaRelViewModel$1.this, data));
    }
}
