/*
 * Connects an image upload to the enhancement request: a successful upload hands its URL to
 * startEnhance. A failed upload posts null to enhanceResult and shows an upload-failed toast on
 * the current activity's UI thread.
 */
package com.privatro.libaipicenhance.viewmodel;

import app.app.AppInitializer;

import app.download.SuccessCallback;

public final class EnhanceUploadCallback implements SuccessCallback {
    public final AiPicEnhanceViewModel viewModel;

    public EnhanceUploadCallback(AiPicEnhanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure() {
        // postValue can be called from any thread, unlike setValue, and the toast is likewise
        // moved onto the UI thread with runOnUiThread.
        viewModel.enhanceResult.postValue(null);
        AppInitializer.getCurrentActivity().runOnUiThread(new UploadFailedToast());
    }

    @Override
    public final void onSuccess(String imageUrl) {
        viewModel.startEnhance(imageUrl);
    }
}
