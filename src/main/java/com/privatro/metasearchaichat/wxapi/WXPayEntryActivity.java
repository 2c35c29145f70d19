/*
 * Receives WeChat payment results and turns them into app feedback. It creates its own API object
 * on create and routes each new intent through it. On a pay response it reads the pending purchase
 * state from the PayManager singleton. A success toasts the outcome, calls the stored pay callback
 * and runs MainActivity's daily sign-in. Cancel and error codes reset the refresh-VIP status to 0
 * and report a log entry naming the case. Every pay response finishes the activity.
 */
package com.privatro.metasearchaichat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.app.AppInitializer;
import com.privatro.metasearchaichat.viewmodel.StringResponseCallback;
import app.pay.PayManager;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logging.Logger2;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxapi;

    /**
     * Picks the toast text: true means a points purchase, false a VIP subscription.
     */
    private static void toastPurchaseResult(boolean pointsPurchase, Activity activity) {
        if (pointsPurchase) {
            Toast.makeText(activity, "点数购买成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "恭喜您已成为尊贵的VIP用户", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created per instance; it must exist before onNewIntent hands it an intent.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger2.e("微信请求回调!");
    }

    @Override
    public void onResp(BaseResp resp) {
        PayManager pm = PayManager.getInstance();
        Logger2.e("微信响应回调!");
        // Other response types are only logged and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String errMsg = "";
            switch (resp.errCode) {
                case ErrCode.ERR_OK:
                    // These values are read at response time, so the toast posted below uses them
                    // even if PayManager changes afterwards.
                    boolean payResultFlag = pm.payResultFlag;
                    boolean pointsPurchase = pm.pointsPurchase;
                    PayManager.PayCallback callback = pm.payCallback;
                    Activity activity = AppInitializer.getCurrentActivity();
                    // Shown on the app's current activity, not on this one, which finishes right
                    // after.
                    activity.runOnUiThread(() -> toastPurchaseResult(pointsPurchase, activity));
                    if (callback != null) {
                        callback.onPaySuccess(payResultFlag);
                    }
                    // A held activity is cast to MainActivity; any other type would throw
                    // ClassCastException.
                    Activity stringResponseCallback = PayManager.activity;
                    if (stringResponseCallback != null) {
                        ((MainActivity) stringResponseCallback).doDailySignIn();
                    }
                    errMsg = "微信支付成功";
                    break;
                case ErrCode.ERR_USER_CANCEL:
                    errMsg = "您已取消支付";
                    Logger2.e("wdc wx_您已取消支付");
                    // Each failure branch resets the refresh-VIP status to 0 and logs a way value
                    // naming the case. For example, a user cancel sends way=wx_sdk_cancel_pay with
                    // isvip=0.
                    UserManage.setRefreshVipStatus(0);
                    UserManage.reportLog(this, "vipLog", "&isvip=0&way=wx_sdk_cancel_pay");
                    Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case ErrCode.ERR_AUTH_DENIED:
                    UserManage.setRefreshVipStatus(0);
                    UserManage.reportLog(this, "vipLog", "&isvip=0&way=wx_sdk_ERR_AUTH_DENIED");
                    errMsg = "可能是签名错误";
                    break;
                case ErrCode.ERR_UNSUPPORT:
                    UserManage.setRefreshVipStatus(0);
                    UserManage.reportLog(this, "vipLog", "&isvip=0&way=wx_sdk_ERR_UNSUPPORT");
                    errMsg = "不支持";
                    break;
                default:
                    UserManage.setRefreshVipStatus(0);
                    UserManage.reportLog(this, "vipLog", "&isvip=0&way=wx_sdk_ERR_UNKNOW");
                    errMsg = "未知错误";
                    break;
            }
            // Every pay response closes the activity, whatever its code.
            finish();

            Logger2.e("微信支付: " + errMsg);
        }
    }
}
