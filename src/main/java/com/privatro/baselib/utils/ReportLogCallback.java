package com.privatro.baselib.utils;

import android.util.Log;

import http.HttpClient;

/**
 * Request results are only written to the debug log; no other action follows.
 */
public final class ReportLogCallback implements HttpClient.HttpCallback {
    @Override // http.HttpClient.HttpCallback
    public final void onRequestError(int i, String str) {
        Log.d("dev", "onRequestError1_code=" + i + ",msg=" + str);
    }

    @Override // http.HttpClient.HttpCallback
    public final void onPevtReport(String str) {
        Log.d("dev", "pevtreport=" + str);
    }
}
