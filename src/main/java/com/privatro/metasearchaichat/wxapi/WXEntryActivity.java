/*
 * Receives WeChat SDK callback intents through the shared API held by WeChatLoginHelper and
 * handles sign-in responses. A successful auth response posts its code to
 * WeChatLoginHelper.loginResult, and a failed one shows a toast. The activity finishes after every
 * response.
 */
package com.privatro.metasearchaichat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.privatro.metasearchaichat.utils.WeChatLoginHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            WeChatLoginHelper.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() in step with the latest callback.
        setIntent(intent);
        WeChatLoginHelper.wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // An errCode of 0 means success, and only then is the code passed on to observers of
            // loginResult.
            if (authResp.errCode == 0) {
                String code = authResp.code;
                Log.d("wdc", "requestAccessToken_code received");
                WeChatLoginHelper.loginResult.setValue(code);
            }else {
                Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            }

        }
        // Reached for every response type, so this activity never outlives a single response.
        finish();
    }
}
