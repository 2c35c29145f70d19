/*
 * Posts a reply into retrieveOrderLiveData with postValue, since OkHttp calls back off the main
 * thread: the raw body on success, an empty string on failure.
 */
package com.privatro.metasearchaichat.viewmodel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProfileStringCallback implements Callback {
    public final UserInfoViewModel viewModel;

    public ProfileStringCallback(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        String str = "";
        viewModel.retrieveOrderLiveData.postValue(str);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String str = response.body().string();
        viewModel.retrieveOrderLiveData.postValue(str);
    }
}
