/*
 * Relays a SuccessCallback outcome to AiPicViewModel's main handler. A success posts a runnable
 * carrying the result string; a failure posts one carrying only this callback.
 */
package com.privatro.metasearchaichat.viewmodel;

import app.download.SuccessCallback;
import app.util.PageActionRunnable;

import app.camera2.MessageRunnable;

public final class ViewModelCallback implements SuccessCallback {
    public final AiPicViewModel viewModel;

    public ViewModelCallback(AiPicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String result) {
        viewModel.mainHandler.post(new MessageRunnable(5, this, result));
    }

    @Override
    public void onFailure() {
        viewModel.mainHandler.post(new PageActionRunnable(this, 14));
    }

}
