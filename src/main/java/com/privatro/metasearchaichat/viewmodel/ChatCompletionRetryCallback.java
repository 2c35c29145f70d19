/*
 * OkHttp callback for a ChatViewModel request. Both outcomes clear loading; a failure then posts
 * null to buttonResult, and a response posts the whole body text.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ChatCompletionRetryCallback implements Callback {
    public final ChatViewModel viewModel;

    public ChatCompletionRetryCallback(ChatViewModel chatViewModel) {
        this.viewModel = chatViewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.buttonResult.postValue(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.loading.postValue(Boolean.FALSE);
        // The HTTP status is not checked, so any body, error pages included, reaches buttonResult.
        String responseBody = response.body().string();
        viewModel.buttonResult.postValue(responseBody);
    }
}
