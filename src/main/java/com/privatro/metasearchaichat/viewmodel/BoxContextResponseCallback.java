/*
 * Posts the outcome of a context request into BoxChatViewModel.contextResult: the full body text
 * on success, an empty string on failure.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class BoxContextResponseCallback implements Callback {

    public final BoxChatViewModel viewModel;

    public BoxContextResponseCallback(BoxChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.contextResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body, so it cannot be read a second time.
        viewModel.contextResult.postValue(response.body().string());
    }
}
