/*
 * Starts WeChat payments and interprets Alipay result codes. getInstance lazily creates one shared
 * PayManager with double-checked locking. startWxPay turns a brace-wrapped, comma-separated
 * key=value string into a PayReq, sends it through the WeChat SDK, and stores the caller's
 * PayCallback in the shared instance. PayResultHandler runs on the main looper and maps msg.what
 * to failure, cancellation, success or an unconfirmed state. Each branch reports and toasts,
 * except success, which runs a UI runnable and calls the listener.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import app.app.AppInitializer;
import app.callbacks.UiRunnable;
import common.ContextHolder;
import com.privatro.metasearchaichat.viewmodel.StringResponseCallback;
import logging.Logger2;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.MiscUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public final class PayManager {

    /**
     * volatile ensures that other threads see a fully constructed instance once getInstance
     * publishes it.
     */
    public static volatile PayManager instance;
    public static StringResponseCallback sdk;
    /** The activity pay results return to; MainActivity sets itself here in onResume. */
    public static Activity activity;
    public PayCallback payCallback;
    public PayResultHandler resultHandler;
    /** True for a points purchase, false for a VIP purchase; picks the success toast. */
    public boolean pointsPurchase;
    /** Handed to PayCallback.onPaySuccess after a WeChat payment succeeds. */
    public boolean payResultFlag;

    public static PayManager getInstance() {
        if (PayManager.instance == null) {
            synchronized (PayManager.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (PayManager.instance == null) {
                    PayManager.instance = new PayManager();
                }
            }
        }
        return PayManager.instance;
    }

    public final void startWxPay(Context context, String data, PayCallback payCallback) {
        // 微信发起支付
        payResultFlag = false;
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app must be registered with the SDK before sendReq is called.
        api.registerApp("YOUR_WECHAT_APP_ID");
        this.payCallback = payCallback;
        String prepayIdRawData = data;

        Map<String, String> payParams = new HashMap<>();
        // Example: "{appid=wx1, sign=k=v}" loses its braces and is split on commas into
        // "appid=wx1" and " sign=k=v"; each piece is trimmed and then split on '='.
        if (prepayIdRawData.startsWith("{") && prepayIdRawData.endsWith("}")) {
            prepayIdRawData = prepayIdRawData.substring(1, prepayIdRawData.length() - 1);
        }
        String[] prepayIdsTem = prepayIdRawData.split(",");
        for (String prepayId : prepayIdsTem) {
            // Every piece must contain an '=', otherwise index 1 is out of range and an
            // ArrayIndexOutOfBoundsException is thrown. A value that contains a comma would be
            // split apart.
            String[] keyValueTem = prepayId.trim().split("=");
            if (keyValueTem.length > 2) {
                // Three parts, as in "sign=k=v", are stored as sign -> "k=v"; parts beyond the
                // third are dropped.
                payParams.put(keyValueTem[0], keyValueTem[1] + "=" + keyValueTem[2]);
            } else {
                payParams.put(keyValueTem[0], keyValueTem[1]);
            }
        }
        PayReq req = new PayReq();

        Logger2.e("开始请求微信支付页面 request body size -> " + payParams.size());

        // Keys are matched exactly in lower case; a missing key leaves that PayReq field null.
        req.appId = payParams.get("appid");
        req.partnerId = payParams.get("partnerid");
        req.prepayId = payParams.get("prepayid");
        req.packageValue = payParams.get("packagevalue");
        req.nonceStr = payParams.get("noncestr");
        req.timeStamp = payParams.get("timestamp");
        req.sign = payParams.get("sign");
        // The result only says whether the SDK handed the request to WeChat; the payment outcome
        // itself does not arrive here.
        boolean b = api.sendReq(req);

        Logger2.e("wdc wxApi_" + b);

        // On a refused launch the VIP refresh status is reset to 0 and a vipLog event is reported;
        // the stored payCallback is not called.
        if (!b) {
            UserManage.setRefreshVipStatus(0);
            UserManage.reportLog(context, "vipLog", "&isvip=0&way=wx_open_sdk_fail");
            Logger2.e("wdc 微信SDK拉起失败");
        }
    }

    /**
     * PayResultHandler passes its own isVip to this callback.
     */
    public interface PayCallback {
        void onPaySuccess(boolean isVip);
    }

    public static final class PayResultHandler extends Handler {
        public final Context context;
        public final boolean isVip;
        public final PayCallback listener;
        /** True for a points purchase: the success toast then says points were bought. */
        public boolean registered;

        public PayResultHandler(Context context, boolean isVip, PayCallback listener) {
            // Bound to the main looper, so handleMessage and its toasts run on the UI thread
            // whichever thread sends the message.
            super(Looper.getMainLooper());
            this.context = (Context) ContextHolder.requireContext(context);
            this.isVip = isVip;
            this.listener = listener;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The codes follow their log texts: 4000 is failure, 6001 is cancellation and 9000
                // is success.
                case 4000:
                    Logger2.e("wdc 支付宝支付失败");
                    UserManage.setRefreshVipStatus(0);
                    UserManage.reportLog(context, "vipLog", "&isvip=0&way=zfb_sdk_pay_failed");
                    Toast.makeText(context, "支付失败，请重试", Toast.LENGTH_SHORT).show();
                    break;
                case 6001:
                    Logger2.e("wdc 支付宝支付: 您已取消支付");
                    Logger2.e("wdc 您已取消支付");
                    UserManage.setRefreshVipStatus(0);
                    UserManage.reportLog(context, "vipLog", "&isvip=0&way=zfb_sdk_cancel_pay");
                    Toast.makeText(context, "您已取消支付", Toast.LENGTH_SHORT).show();
                    break;
                case 9000:
                    Logger2.e("支付宝支付: 支付成功");
                    // Unregistered users also get a no_attribution report. This branch neither
                    // resets the VIP refresh status nor shows a toast itself.
                    if (!UserManage.getUserBean().is_register)
                        UserManage.reportLog(context, "no_attribution", "");
                    // getCurrentActivity must return non-null here, because runOnUiThread is
                    // called on it directly.
                    Activity currentActivity = AppInitializer.getCurrentActivity();
                    currentActivity.runOnUiThread(new UiRunnable(1, this, currentActivity));
                    PayCallback listener = this.listener;
                    // A null listener only skips the callback; the UI runnable has already been
                    // queued.
                    if (listener == null)
                        break;
                    listener.onPaySuccess(isVip);
                    break;
                default:
                    // String.valueOf turns a null obj into "null" in both the log and the report.
                    String resultStatus = String.valueOf(msg.obj);
                    MiscUtils.logConcat("wdc 支付宝支付结果待确认 resultStatus=", resultStatus);
                    UserManage.reportLog(context, "vipLog", "&isvip=unknown&way=zfb_sdk_result_unknown&resultStatus=" + resultStatus);
                    Toast.makeText(context, "支付结果确认中，请稍后", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
