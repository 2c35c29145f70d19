package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Hands a server answer, read off the main thread, to the view model that publishes it.
 */
public final class ResponseHandler {

    /**
     * A view model whose observers receive the answer text.
     */
    public static class ResponseViewModel extends ViewModel {
        public final MutableLiveData<String> responseData = new MutableLiveData<>();
    }

    public final ResponseViewModel viewModel;

    public ResponseHandler(ResponseViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
