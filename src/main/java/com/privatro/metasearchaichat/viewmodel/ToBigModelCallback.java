/*
 * OkHttp callback for a SessionViewModel request that posts to bigModelResult. A failure posts an
 * empty string. A response is logged and then posted as the whole body text, so observers cannot
 * tell an empty reply body from a failure.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.privatro.baselib.utils.MiscUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ToBigModelCallback implements Callback {
    public final SessionViewModel viewModel;

    public ToBigModelCallback(SessionViewModel sessionViewModel) {
        this.viewModel = sessionViewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        viewModel.bigModelResult.postValue("");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String responseString = response.body().string();
        MiscUtils.logConcat("wdc to_big_model_not_stream=", responseString);
        viewModel.bigModelResult.postValue(responseString);
    }
}
