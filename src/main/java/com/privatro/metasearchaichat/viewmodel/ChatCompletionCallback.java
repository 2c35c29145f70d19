/*
 * OkHttp callback for a BoxChatViewModel request. Both outcomes clear loading first; a failure
 * then posts null to buttonResult, and a response posts the whole body text.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ChatCompletionCallback implements Callback {
    public final BoxChatViewModel viewModel;

    public ChatCompletionCallback(BoxChatViewModel boxChatViewModel) {
        this.viewModel = boxChatViewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.buttonResult.postValue(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.loading.postValue(Boolean.FALSE);
        // The HTTP status is not checked, so an error body is posted to buttonResult like any
        // other reply.
        String responseBody = response.body().string();
        viewModel.buttonResult.postValue(responseBody);
    }
}
