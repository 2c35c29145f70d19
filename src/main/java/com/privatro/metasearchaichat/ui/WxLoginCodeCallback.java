/*
 * Observes the login code delivered to LoginActivity and forwards it to the backend. It builds a
 * form with the encrypted common info as param, appCode deepai and the received code, then posts
 * it to the wxloginai path. A StringStateCallback passes the reply to the activity's viewModel.
 */
package com.privatro.metasearchaichat.ui;

import androidx.lifecycle.Observer;

import com.privatro.baselib.net.DataService;
import com.privatro.metasearchaichat.viewmodel.StringStateCallback;
import com.privatro.metasearchaichat.viewmodel.StringStateViewModel;

import app.app.AppInitializer;
import logging.Logger2;
import okhttp3.FormBody;

public final class WxLoginCodeCallback implements Observer {
    public final LoginActivity activity;

    public WxLoginCodeCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String s = (String) obj;
        LoginActivity activity = this.activity;
        Logger2.log("dbg wxLogin_code received");
        StringStateViewModel viewModel = activity.viewModel;
        // The code is added after the fixed fields, so the body carries param, appCode and code in
        // that order.
        FormBody body = com.privatro.baselib.net.FormBodies.builder("param",
                com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.context), "appCode", "deepai").add("code", s).build();
        DataService.postEnqueue("https://app.backend.example".concat("/papp/wxloginai"), body,
                new StringStateCallback(viewModel));
    }
}
