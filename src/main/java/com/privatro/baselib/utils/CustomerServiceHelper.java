/*
 * Opens a WeChat customer-service chat and handles a few in-app navigation and guide-popup actions
 * through one shared instance. fetchKfLink checks that WeChat is installed and asks the server for
 * a chat link. Whatever the server returns, it then passes a link or an empty string to
 * openCustomerService, which picks the final URL and sends the WeChat request. The jump and popup
 * methods do nothing until listener is set, and the network methods read context, so a caller must
 * set both on the instance from getInstance first.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import common.StringBuilderHelper;
import tasks.MainThreadTask;
import logging.Logger2;
import navigation.ActivityNavigator;
import runners.MainThreadRunnable;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.libaipicsing.pop.PopCalnoVikGuide;
import com.privatro.libpicdance.pop.PopChoicePicGuide;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenBornActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public final class CustomerServiceHelper {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built object.
     */
    public static volatile CustomerServiceHelper instance;
    /**
     * Never assigned here, yet fetchKfLink, submitAuditFeedback and openCustomerService all
     * dereference it, so it must be set before any of them runs.
     */
    public Context context;
    /**
     * Acts as a gate: each navigation and popup method returns early while it is null, and the two
     * popup methods also cast it to IApplication.
     */
    public CustomerServiceListener listener;
    public GuideCallback callbackListener;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CustomerServiceListener {
    }

    public interface GuideCallback {
    }

    public final void fetchKfLink() {
        // Without WeChat the request is skipped and only the main-thread task is queued.
        if (!AppUtils.isWeChatInstalled(this.context)) {
            ContextCompat.getMainExecutor(this.context).execute(new MainThreadTask(this, 6));
            return;
        }
        // Queued before the network call, so it runs whether or not the request succeeds.
        ContextCompat.getMainExecutor(this.context).execute(new MainThreadRunnable(this, 8));
        String acsParam = SharedSteps.encryptCommonInfo(AppInitializer.application);
        // Sends acsparam and the app code as a form post; every outcome below ends in
        // openCustomerService, where an empty string means no server link.
        DataService.postEnqueueSetDuration(3000L, new FormBody.Builder().add("acsparam", acsParam).add("appCode", "deepai").build(), "https://qywx.example/kf/getKfLink", new Callback() {
            @Override
            public final void onFailure(Call call, IOException iOException) {
                CustomerServiceHelper.openCustomerService(CustomerServiceHelper.this, "");
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in body for both logging and
                // parsing.
                String body = response.body().string();
                Logger2.debug("wdc str=" + body);
                ResponseDataEntity parseResponse = ResponseParser.parseResponse(body, false);
                if (!parseResponse.isNormal) {
                    CustomerServiceHelper.openCustomerService(CustomerServiceHelper.this, "");
                    return;
                }
                // The result field is parsed as JSON; a missing kfLink key gives null, which
                // openCustomerService treats like an empty link.
                CustomerServiceHelper.openCustomerService(CustomerServiceHelper.this, JSON.parseObject(parseResponse.result).getString("kfLink"));
            }
        });
    }

    /**
     * The outer check skips locking once the instance exists, and the inner one stops two threads
     * from both creating it.
     */
    public static CustomerServiceHelper getInstance() {
        if (instance == null) {
            synchronized (CustomerServiceHelper.class) {
                if (instance == null) {
                    instance = new CustomerServiceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Opens MainActivity over the current activity with KEY_PAGE_TO set to 1 and the given tab id;
     * the current activity must be non-null.
     */
    public final void jumpToHistory(int tabId) {
        CustomerServiceListener customerServiceListener = this.listener;
        if (customerServiceListener == null) {
            return;
        }
        Logger2.info(StringBuilderHelper.newBuilder("跳转到历史记录页面 page = ").append(AiFeatureTab.getNameById(tabId)).toString());
        Activity activity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("KEY_PAGE_TO", 1);
        intent.putExtra("KEY_PAGE_TO_TAB", tabId);
        activity.startActivity(intent);
    }

    public final void openMelteFen() {
        CustomerServiceListener customerServiceListener = this.listener;
        if (customerServiceListener == null) {
            return;
        }
        ActivityNavigator.startActivity(AppInitializer.getCurrentActivity(), MelteFenBornActivity.class);
    }

    public final void showChoicePicGuide() {
        CustomerServiceListener customerServiceListener = this.listener;
        if (customerServiceListener == null) {
            return;
        }
        // The listener must also implement IApplication, or this cast throws ClassCastException.
        IApplication application = (IApplication) customerServiceListener;
        PopChoicePicGuide guide = new PopChoicePicGuide(application);
        guide.uploadButton.setText("我知道了");
        guide.closeImage.setVisibility(View.GONE);
        guide.showPopupWindow();
    }

    public final void showCalnoVikGuide() {
        CustomerServiceListener customerServiceListener = this.listener;
        if (customerServiceListener == null) {
            return;
        }
        IApplication application = (IApplication) customerServiceListener;
        PopCalnoVikGuide guide = new PopCalnoVikGuide(application);
        guide.startUploadText.setText("我知道了");
        guide.closeImage.setVisibility(View.GONE);
        guide.showPopupWindow();
    }

    /**
     * Posts the encrypted common info and the app code without waiting for or checking the reply.
     */
    public final void submitAuditFeedback() {
        String param = AttributionHelper.encryptCommonInfo(this.context);
        FormBody body = new FormBody.Builder().add("appCode", "deepai").add("param", param).build();
        Request request = new Request.Builder().post(body).url("https://app.example/papp/auditintofeedback").build();
        DataService.getOkHttpClient().newCall(request).enqueue(new EmptyCallback());
    }

    /**
     * Chooses the chat URL in order: the kfLink argument, then the user's stored kfLink, then the
     * built-in default. For example, an empty argument with a stored link uses the stored one and,
     * on the lanvanor channel, shows the service1 toast.
     */
    public static void openCustomerService(CustomerServiceHelper customerServiceHelper, String kfLink) {

        IWXAPI wxApi = WXAPIFactory.createWXAPI(customerServiceHelper.context, "YOUR_WX_APP_ID");
        // Older WeChat versions that lack the customer-service API get no request and no feedback.
        if (wxApi.getWXAppSupportAPI() < Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = "YOUR_WECOM_CORP_ID";
        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
        if (!TextUtils.isEmpty(kfLink)) {
            // Only the "lanvanor" channel shows a notice saying which link source was chosen.
            if (AppUtils.getUmengChannel().equals("lanvanor")) {
                AppInitializer.getCurrentActivity().runOnUiThread(new Service0ConfigTask());
            }
            req.url = kfLink;
        } else if (!TextUtils.isEmpty(UserManage.getUserBean().kfLink)) {
            if (AppUtils.getUmengChannel().equals("lanvanor")) {
                AppInitializer.getCurrentActivity().runOnUiThread(new Service1ConfigTask());
            }
            req.url = UserManage.getUserBean().kfLink;
        }
        // When auditing applies, a task is posted on the main handler to run 5000 ms later,
        // whether or not the chat opens.
        if (UserManage.shouldAudit(AuditWay.Audit)) {
            Logger2.debug("devmeng 准备发送阿里告警提醒打开客服");
            customerServiceHelper.mainHandler.postDelayed(new androidx.appcompat.widget.v0_2(customerServiceHelper, 4), 5000L);
        }
        UserManage.logDuantian(AppInitializer.getCurrentActivity(), "goWxKf");
        wxApi.sendReq(req);
    }

    /**
     * Ignores both failure and response, so submitAuditFeedback never learns the outcome.
     */
    public static final class EmptyCallback implements Callback {

        @Override
        public final void onFailure(Call call, IOException iOException) {
        }

        @Override
        public final void onResponse(Call call, Response response) {
        }
    }
}
