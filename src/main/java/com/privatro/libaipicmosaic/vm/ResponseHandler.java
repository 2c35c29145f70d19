/*
 * OkHttp callback that clears MosaicStateViewModel's loading flag when a call ends and, on a
 * response, publishes the body text as result. It uses postValue because OkHttp runs callbacks for
 * enqueued calls on a background thread.
 */
package com.privatro.libaipicmosaic.vm;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseHandler implements Callback {
    public final MosaicStateViewModel stateViewModel;

    public ResponseHandler(MosaicStateViewModel stateViewModel) {
        this.stateViewModel = stateViewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {

        // A failed call leaves result unchanged; only loading drops to false.
        stateViewModel.loading.postValue(false);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // onResponse fires for any HTTP status, so an error body also lands in result; string()
        // reads the whole body into memory.
        String result = response.body().string();
        stateViewModel.loading.postValue(false);
        stateViewModel.result.postValue(result);
    }
}
