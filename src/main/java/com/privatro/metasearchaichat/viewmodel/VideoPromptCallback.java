/*
 * Finishes an upload queued by ImageUploadTask: both outcomes clear loading, then post the body
 * text, or an empty string on failure, to uploadResult.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VideoPromptCallback implements Callback {
    public final VideoFrameViewModel viewModel;

    public VideoPromptCallback(VideoFrameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        viewModel.loading.postValue(false);
        viewModel.uploadResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        // The body is read first, so an IOException from string() leaves loading unchanged.
        viewModel.loading.postValue(false);
        viewModel.uploadResult.postValue(body);
    }
}
