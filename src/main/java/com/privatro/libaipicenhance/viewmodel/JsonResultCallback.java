/*
 * Request callback that parses a response into an HttpResult carrying a JSONObject payload and
 * posts it to the view model's rawResult, or posts null when the request fails.
 */
package com.privatro.libaipicenhance.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;

import json.JsonParser;

import org.json.JSONObject;

public final class JsonResultCallback extends RequestCallback {
    public final AiPicEnhanceViewModel viewModel;

    public JsonResultCallback(AiPicEnhanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailed(String s) {
        viewModel.rawResult.setValue(null);
    }

    @Override
    public final void onSuccess(String s) {
        // The generic type keeps the payload typed as JSONObject; the value is published with
        // setValue, so this callback must run on the main thread.
        HttpResult result = (HttpResult) new JsonParser().fromJson(s, new TypeToken<HttpResult<JSONObject>>() {
        }.getType());

        viewModel.rawResult.setValue(result);
    }
}
