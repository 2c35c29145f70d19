/*
 * Posts the outcome of a context request into ChatViewModel.contextResult: the full body text on
 * success, an empty string on failure.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ChatContextResponseCallback implements Callback {

    public final ChatViewModel viewModel;

    public ChatContextResponseCallback(ChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // An empty string marks failure, which observers cannot tell apart from an empty reply
        // body.
        viewModel.contextResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.contextResult.postValue(response.body().string());
    }
}
