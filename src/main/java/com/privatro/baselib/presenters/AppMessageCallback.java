/*
 * Observer for the user tips list request. It forwards results to the view held by an
 * AppMessagePresenter and reports failures and code-0 responses under the "usertiplist" label.
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

public final class AppMessageCallback extends BaseObserver {
    public final AppMessagePresenter presenter;

    public AppMessageCallback(AppMessagePresenter appMessagePresenter, Contact.AppMessageDataView appMessageDataView) {
        super(appMessageDataView);
        this.presenter = appMessagePresenter;
    }

    @Override
    public final void onFail(String message) {
        // A failed request is passed on as code 0 with no list, the same code a code-0 response
        // carries, so the view can only tell them apart by the message.
        this.presenter.messageView.onAppMessageResult(0, null, message);
        UserManage.reportRequestErrorShort("usertiplist", message);
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult httpResult = (HttpResult) data;
        int code = httpResult.code;
        // For code 0 the result is dropped and only the message is passed. Any other code passes
        // the result cast to a List.
        if (code == 0) {
            this.presenter.messageView.onAppMessageResult(code, null, httpResult.msg);
            UserManage.reportRequestError("usertiplist", httpResult.msg, "&code=0");
        } else {
            this.presenter.messageView.onAppMessageResult(code, (List) httpResult.result, httpResult.msg);
        }
    }
}
