/*
 * Logs the result of an AI-video usage report request, and on success reloads the user's info
 * through a new BasePresenter that reports status to a NullStatusReporter.
 */
package com.privatro.baselib.utils;

import android.util.Log;

import com.privatro.baselib.base.BasePresenter;

import app.download.NullStatusReporter;
import app.net.http.HttpClient;

public final class AiVideoReportCallback implements HttpClient.HttpCallback {

    @Override
    public final void onError(int code, String errMsg) {
        Log.d("reporttrace", "reportAiVideoUseCount_onRequestError1_code=" + code + ",msg=" + errMsg);
    }

    @Override
    public final void onSuccess(String s) {
        Log.d("reporttrace", "reportAiVideoUseCount_pevtreport=" + s);
        // A fresh presenter is built for each successful report, so no presenter state carries
        // over between calls.
        BasePresenter presenter = new BasePresenter(new NullStatusReporter());
        presenter.loadUserInfo();
    }
}
