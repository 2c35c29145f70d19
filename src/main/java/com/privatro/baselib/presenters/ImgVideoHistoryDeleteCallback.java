/*
 * Observer for the delete-history request. It reports the outcome to the history view of an
 * ImgVideoHistoryPresenter and logs failures and code-0 responses under "deleteImgVideoHistory".
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

public final class ImgVideoHistoryDeleteCallback extends BaseObserver {
    public final ImgVideoHistoryPresenter presenter;

    public ImgVideoHistoryDeleteCallback(ImgVideoHistoryPresenter imgVideoHistoryPresenter, Contact.ImgVideoHistoryDataView imgVideoHistoryDataView) {
        super(imgVideoHistoryDataView);
        this.presenter = imgVideoHistoryPresenter;
    }

    @Override
    public final void onFail(String message) {
        UserManage.reportRequestErrorShort("deleteImgVideoHistory", message);
        // The error is reported first, then the failure reaches the view as code 0 with the error
        // message.
        this.presenter.historyView.onDeleteResult(0, message);
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult httpResult = (HttpResult) data;
        int code = httpResult.code;
        String msg = httpResult.msg;
        // Code 0 is reported before the view is called. The view gets the server's code and
        // message for every response.
        if (code == 0) {
            UserManage.reportRequestErrorShort("deleteImgVideoHistory", msg);
        }
        this.presenter.historyView.onDeleteResult(code, httpResult.msg);
    }
}
