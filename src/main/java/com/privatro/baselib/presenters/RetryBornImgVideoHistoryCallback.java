/*
 * Observer for retrying a failed image-to-video generation. On success it hides the history view's
 * loading indicator and then branches on the server code. Code 0 is reported, its message is run
 * through a UiTaskRunnable on the activity's UI thread, and the view gets the retry result. Code 1
 * gives the view the result and reloads the history of the same type. A failure is only reported
 * under "retryBornImgVideoHistory"; the loading indicator stays and the view is not told.
 */
package com.privatro.baselib.presenters;

import android.app.Activity;

import app.adapter.BaseObserver;
import app.ui.UiTaskRunnable;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

public final class RetryBornImgVideoHistoryCallback extends BaseObserver {
    public final Activity activity;
    public final ImgVideoHistoryPresenter presenter;
    public final int type;

    public RetryBornImgVideoHistoryCallback(ImgVideoHistoryPresenter imgVideoHistoryPresenter, Contact.ImgVideoHistoryDataView imgVideoHistoryDataView, Activity activity, int type) {
        super(imgVideoHistoryDataView);
        this.presenter = imgVideoHistoryPresenter;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onFail(String message) {
        UserManage.reportRequestErrorShort("retryBornImgVideoHistory", message);
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult httpResult = (HttpResult) data;
        ImgVideoHistoryPresenter imgVideoHistoryPresenter = this.presenter;
        imgVideoHistoryPresenter.historyView.hideLoading();
        int code = httpResult.code;
        String msg = httpResult.msg;
        if (code == 0) {
            UserManage.reportRequestErrorShort("retryBornImgVideoHistory", msg);
            Activity activity = this.activity;
            // The UiTaskRunnable is given the activity and the message, and runOnUiThread runs it
            // on the activity's main thread.
            activity.runOnUiThread(new UiTaskRunnable(4, activity, msg));
            imgVideoHistoryPresenter.historyView.onRetryResult(code, this.type, msg);
            return;
        }
        // A code other than 0 or 1 only hides the loading indicator.
        if (code == 1) {
            imgVideoHistoryPresenter.historyView.onRetryResult(code, this.type, msg);
            // Refetches the history with lastId 0 for the same type, so the view then receives a
            // new onImgVideoHistoryResult.
            imgVideoHistoryPresenter.fetchHistory(0, this.type);
        }
    }
}
