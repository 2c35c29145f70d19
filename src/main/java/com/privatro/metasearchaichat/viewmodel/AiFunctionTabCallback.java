/*
 * The OkHttp callback for the function tab request hands its outcome to the shared view model.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of /papp/aifunctiontab: the body goes to tabResult, a failure posts null.
 */
public final class AiFunctionTabCallback implements Callback {
    public final AiFunctionTabViewModel viewModel;

    public AiFunctionTabCallback(AiFunctionTabViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.tabResult.postValue(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // postValue is used because OkHttp calls back off the main thread; string() reads the
        // whole body in one go.
        viewModel.tabResult.postValue(response.body().string());
    }
}
