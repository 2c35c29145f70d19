package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;

import app.camera2.MessageRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands a request's answer body to its view model's responseData on the main thread (through
 * MessageRunnable); a failure hands on "".
 */
public final class ResponseHandler implements Callback {
    /** A view model that only carries a raw answer. */
    public static class ResponseViewModel extends ViewModel {
        public final MutableLiveData<String> responseData = new MutableLiveData<>();
    }

    public final ResponseViewModel viewModel;

    public ResponseHandler(ResponseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        viewModel.responseData.postValue("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new MessageRunnable(0, this, response.body().string()));
    }
}
