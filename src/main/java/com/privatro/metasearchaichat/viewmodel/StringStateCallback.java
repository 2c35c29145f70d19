/*
 * Posts a reply into StringStateViewModel.stringResult: the body text on success and an empty
 * string on network failure.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StringStateCallback implements Callback {

    public final StringStateViewModel viewModel;

    public StringStateCallback(StringStateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.stringResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.stringResult.postValue(response.body().string());
    }
}
