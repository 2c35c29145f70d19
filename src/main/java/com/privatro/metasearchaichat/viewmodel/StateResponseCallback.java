/*
 * Feeds stateResult with the raw response body, or with null when the request fails, and lowers
 * loading either way.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StateResponseCallback implements Callback {
    public final AiChatViewModel viewModel;
    public StateResponseCallback(AiChatViewModel viewModel) { this.viewModel = viewModel; }

    public final void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.stateResult.postValue(null);
    }

    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.loading.postValue(Boolean.FALSE);
        // The body is read after loading is lowered, so if reading throws, stateResult is not
        // updated.
        String stateString = response.body().string();
        viewModel.stateResult.postValue(stateString);
    }
}
