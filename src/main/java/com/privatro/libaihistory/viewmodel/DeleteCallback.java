/*
 * Returns the result of a delete request to AiHistoryViewModel. It clears the loading flag, then
 * posts the raw response body, or null if the call failed.
 */
package com.privatro.libaihistory.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DeleteCallback implements Callback {
    public final AiHistoryViewModel viewModel;

    public DeleteCallback(AiHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(false);
        viewModel.deleteResult.postValue(null);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read before loading is cleared. Its text is posted unparsed, whatever the
        // HTTP status.
        String string = response.body().string();
        viewModel.loading.postValue(false);
        viewModel.deleteResult.postValue(string);
    }
}
