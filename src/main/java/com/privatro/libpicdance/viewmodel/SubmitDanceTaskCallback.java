/*
 * Handles the reply to a dance task sent by SubmitDanceTaskRunnable. It reads the body on the
 * OkHttp thread and hands it to DanceStyleViewModel.resultData on the main thread.
 */
package com.privatro.libpicdance.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SubmitDanceTaskCallback implements Callback {
    public final DanceStyleViewModel viewModel;

    public SubmitDanceTaskCallback(DanceStyleViewModel danceStyleViewModel) {
        this.viewModel = danceStyleViewModel;
    }

    /**
     * On failure only loading is cleared; resultData keeps its previous value, so observers get no
     * new result.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        this.viewModel.handler.post(() -> {
            this.viewModel.loading.setValue(false);
        });
    }

    /**
     * Any readable body is published whatever the HTTP status code, and this path leaves loading
     * unchanged.
     */
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        this.viewModel.handler.post(() -> {
            this.viewModel.resultData.setValue(body);
        });
    }
}
