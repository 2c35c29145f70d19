/*
 * Completes AiChatViewModel.createContext. It lowers loading, then merges the response body with
 * makeType and the toast settings from configJson into one JSON string for createContextResult. It
 * posts null when the request fails or when configJson does not parse to an object.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ToastConfigCallback implements Callback {
    public final AiChatViewModel viewModel;
    public final String configJson;
    public final int makeType;

    public ToastConfigCallback(AiChatViewModel viewModel, String configJson, int makeType) {
        this.viewModel = viewModel;
        this.configJson = configJson;
        this.makeType = makeType;
    }

    public final void onFailure(Call call, IOException e) {
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.createContextResult.postValue(null);
    }

    public final void onResponse(Call call, Response response) throws IOException {
        viewModel.loading.postValue(Boolean.FALSE);
        String responseString = response.body().string();
        JSONObject json = JSON.parseObject(configJson);
        if (null == json) {
            viewModel.createContextResult.postValue(null);
            return;
        }
        // showToast must be present, since getInteger yields an Integer that is unboxed into int
        // here. Example: configJson {"showToast":1,"toastMsg":"Hi"} with makeType 2 posts
        // resultJson, makeType 2, showToast 1 and toastMsg "Hi".
        int showToast = json.getInteger("showToast");
        String toastMsg = json.getString("toastMsg");
        HashMap params = AppUtils.newSingleEntryMap("resultJson", responseString);
        params.put("makeType", makeType);
        params.put("showToast", showToast);
        params.put("toastMsg", toastMsg);
        String jsonString = JSON.toJSONString(params);
        viewModel.createContextResult.postValue(jsonString);
    }
}
