/*
 * Handles an HTTP reply for a DanceResultViewModel. It reads the body on the OkHttp thread, then
 * clears loading and publishes the body on the main thread.
 */
package com.privatro.libpicdance.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ViewModelLoadCallback implements Callback {
    public final DanceResultViewModel viewModel;

    public ViewModelLoadCallback(DanceResultViewModel danceResultViewModel) {
        this.viewModel = danceResultViewModel;
    }

    /**
     * Failure clears loading but leaves resultData unchanged.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        this.viewModel.handler.post(() -> this.viewModel.loading.setValue(Boolean.FALSE));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String data;
        try {
            data = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        // Both updates run in one posted task with loading cleared first, so a resultData observer
        // already sees loading as false.
        this.viewModel.handler.post(() -> {
            this.viewModel.loading.setValue(Boolean.FALSE);
            this.viewModel.resultData.setValue(data);
        });
    }
}
