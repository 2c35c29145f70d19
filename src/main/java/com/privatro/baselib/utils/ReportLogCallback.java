/*
 * Writes the result of an HTTP request to the debug log under the tag "dev": the error code and
 * message on failure, or the raw response body on success.
 */
package com.privatro.baselib.utils;

import android.util.Log;

import app.net.http.HttpClient;

public final class ReportLogCallback implements HttpClient.HttpCallback {
    @Override // http.HttpClient.HttpCallback
    public final void onError(int code, String msg) {
        Log.d("dev", "onRequestError1_code=" + code + ",msg=" + msg);
    }

    @Override // http.HttpClient.HttpCallback
    public final void onSuccess(String response) {
        Log.d("dev", "pevtreport=" + response);
    }
}
