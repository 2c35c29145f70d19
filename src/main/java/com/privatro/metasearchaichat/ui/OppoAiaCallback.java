/*
 * Sets StorageUtils.oppoAdType from an HTTP response, then continues splash startup through
 * checkOaidState. Each shown path that ends normally calls checkOaidState once: after a network
 * failure, after a null parse, and after success or a syntax error. Only a response with code 1
 * copies the result's adtype and reports it in a log with params.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.entities.OppoAIABean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.StorageUtils;

import java.io.IOException;

import json.JsonParser;
import com.google.gson.JsonSyntaxException;
import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OPPO广告类型回调
 */
public final class OppoAiaCallback implements Callback {

    public final SplashActivity activity;

    public OppoAiaCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        SplashActivity.checkOaidState(activity);
        Logger2.e("dbg oppoAIA onError::: " + e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        String result = body.string();
        Logger2.e("dbg oppoAIA success::: " + result);
        JsonParser gson = new JsonParser();
        OppoAIABean bean;
        try {
            bean = gson.fromJson(result, OppoAIABean.class);
            if (bean == null) {
                // A body that parses to null falls back to ad type 1 and skips the code check.
                StorageUtils.oppoAdType = 1;
                SplashActivity.checkOaidState(activity);
                body.close();
                return;
            }
            if (bean.getCode() == 1) {
                StorageUtils.oppoAdType = bean.getResult().getAdtype();
                UserManage.reportLogWithParams("oppoaia", "", "&OPPO_AIA=" + StorageUtils.oppoAdType);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        SplashActivity.checkOaidState(activity);
        body.close();
    }
}
