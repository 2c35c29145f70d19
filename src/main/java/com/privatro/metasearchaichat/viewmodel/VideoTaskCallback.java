/*
 * Maps RequestCallback's two outcomes onto VideoFrameViewModel: both clear loading and post into
 * errorMessage, the response text on success and an empty string on failure, with the failure
 * message dropped.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.privatro.baselib.net.RequestCallback;

public final class VideoTaskCallback extends RequestCallback {

    public final VideoFrameViewModel viewModel;

    public VideoTaskCallback(VideoFrameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailed(String message) {
        viewModel.loading.postValue(false);
        String empty = "";
        viewModel.errorMessage.postValue(empty);
    }

    @Override
    public final void onSuccess(String response) {
        viewModel.loading.postValue(false);
        viewModel.errorMessage.postValue(response);
    }
}
