/*
 * Handles the reply to a points request: on success it logs the result, stamps the user bean's
 * signGivePointsTimeMillis with the current time and saves the bean, while an error is only
 * logged.
 */
package com.privatro.baselib.utils;

import android.util.Log;

import com.privatro.baselib.mgr.UserManage;

import app.net.http.HttpClient;

public final class Context2 implements HttpClient.HttpCallback {
    @Override
    public final void onSuccess(String result) {
        Log.d("qrt", "signGivePoints=" + result);
        UserManage.getUserBean().signGivePointsTimeMillis = System.currentTimeMillis();
        UserManage.saveUserBean();
    }

    @Override
    public final void onError(int code, String msg) {
        Log.d("qrt", "signGivePoints_onRequestError1_code=" + code + ",msg=" + msg);
    }
}
