/*
 * Starts a WeChat authorization request through the static wxApi with the snsapi_userinfo scope,
 * or shows a short toast when the WeChat app is missing. wxApi must be assigned before
 * sendWeChatLogin is called.
 */
package com.privatro.metasearchaichat.utils;

import android.content.Context;
import android.widget.Toast;

import com.privatro.metasearchaichat.viewmodel.SingleLiveEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WeChatLoginHelper {
    public static IWXAPI wxApi;
    public static final SingleLiveEvent<String> loginResult = new SingleLiveEvent<>();

    public static void sendWeChatLogin(Context context) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            wxApi.sendReq(req);
        }
    }
}
