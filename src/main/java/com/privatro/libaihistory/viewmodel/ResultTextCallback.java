/*
 * Reports a request's result into AiHistoryViewModel.resultText. Loading is cleared, then the raw
 * body is posted, or null if the call failed.
 */
package com.privatro.libaihistory.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResultTextCallback implements Callback {
    public final AiHistoryViewModel viewModel;

    public ResultTextCallback(AiHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(false);
        viewModel.resultText.postValue(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Nothing is parsed here, so the observer gets the body text exactly as received.
        String string = response.body().string();
        viewModel.loading.postValue(false);
        viewModel.resultText.postValue(string);
    }
}
