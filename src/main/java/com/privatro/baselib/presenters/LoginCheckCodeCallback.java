/*
 * Observer for the login code check. It hides the loading indicator, passes the server's message
 * and code to the login view, and records a masked form of the phone number. Failures and code-0
 * responses are reported under "checkcode".
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

public final class LoginCheckCodeCallback extends BaseObserver {
    public final LoginPresenter presenter;
    public final String phone;

    public LoginCheckCodeCallback(LoginPresenter loginPresenter, Contact.LoginDataView loginDataView, String phone) {
        super(loginDataView);
        this.presenter = loginPresenter;
        this.phone = phone;
    }

    @Override
    public final void onFail(String message) {
        this.presenter.loginView.hideLoading();
        // A failed request reaches the view as code 0 with the error message.
        this.presenter.loginView.onLoginResult(message, 0);
        UserManage.reportRequestErrorShort("checkcode", message);
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult httpResult = (HttpResult) data;
        this.presenter.loginView.hideLoading();
        this.presenter.loginView.onLoginResult(httpResult.msg, httpResult.code);
        try {
            // record the phone number with its middle digits masked
            String phone = this.phone;
            // Keeps the first three characters and everything from index 7 on, replacing indices 3
            // to 6. For example, "12345678901" becomes "123****8901". A null phone or one shorter
            // than seven characters throws here, the catch prints it, and the code-0 report below
            // still runs.
            UserManage.recordCollect(UserManage.phoneNumberLabel, phone.substring(0, 3) + "****" + phone.substring(7));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpResult.code == 0) {
            UserManage.reportRequestError("checkcode", httpResult.msg, "&code=0");
        }
    }
}
