/*
 * Observer for the verification code request. It passes the server's message and code to the login
 * view and reports failures and code-0 responses under "getauthcode".
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

public final class VerifyCodeCallback extends BaseObserver {
    public final LoginPresenter presenter;

    public VerifyCodeCallback(LoginPresenter loginPresenter, Contact.LoginDataView loginDataView) {
        super(loginDataView);
        this.presenter = loginPresenter;
    }

    @Override
    public final void onFail(String message) {
        // A failed request reaches the view as code 0 with the error message; unlike
        // LoginCheckCodeCallback, nothing hides a loading indicator here.
        this.presenter.loginView.onVerifyCodeResult(message, 0);
        UserManage.reportRequestErrorShort("getauthcode", message);
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult httpResult = (HttpResult) data;
        this.presenter.loginView.onVerifyCodeResult(httpResult.msg, httpResult.code);
        // The view is called for every code before code 0 is reported.
        if (httpResult.code == 0) {
            UserManage.reportRequestError("getauthcode", httpResult.msg, "&code=0");
        }
    }
}
