/*
 * Places a payment order for a goods item. submitOrder checks several conditions on the client: a
 * WeChat check for wechat pay, network reachability, and login when VIP audit applies. It then
 * shows loading and may first run a one-time attribution retry before handing off to
 * requestAddOrder. requestAddOrder encrypts common device info, calls the addOrder endpoint and
 * reports the outcome through onAddOrderResult, saving any returned order id on the shared user
 * bean. Loading is shown in submitOrder and hidden only in requestAddOrder's callbacks, so each
 * path that gets past showLoading has to end in requestAddOrder.
 */
package com.privatro.baselib.presenters;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.entities.Entity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import app.AppHolder;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StorageUtils;
import com.privatro.metasearchaichat.IApplication;

import app.adapter.BaseObserver;
import app.aitool.model.AttributionType;
import app.app.AppInitializer;
import logging.Logger2;
import tasks.DeepReadUiTask;

public class AddOrderPresenter extends BasePresenter {
    public final Contact.AddOrderDataView view3;

    public AddOrderPresenter(Contact.AddOrderDataView view) {
        super(view);
        this.view3 = view;
    }

    /**
     * Each early return comes before showLoading, so a rejected submit never leaves the loading
     * state on. isAgreement is taken as an int and sent as its decimal string.
     */
    public final void submitOrder(final int goodsId, final int isAgreement, final String payType, final String price, final boolean clickUpOrderNow) {
        // Only the exact string "wechat" triggers this check. The constant-first comparison means
        // a null payType just skips it.
        if ("wechat".equals(payType)) {
            Activity activity = AppInitializer.getCurrentActivity();
            if (!AppUtils.isWeChatInstalled(activity)) {
                // When the check fails, a DeepReadUiTask of kind 5 runs on the current activity's
                // UI thread and no order is sent.
                activity.runOnUiThread(new DeepReadUiTask(activity, 5));
                return;
            }
        }

        // This channel is used only for the log line; requestAddOrder reads the channel again for
        // the request itself.
        String pg = AppUtils.getUmengChannel();

        MiscUtils.logConcat("add order channel -> ", pg);

        if (!AppUtils.isNetworkAvailable(view3.getViewContext())) {
            Toast.makeText(view3.getViewContext(), "无法连接到网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // When VIP audit applies and the stored user state is -1, the user is sent to login
        // instead. The audit_pay_login log carries StorageUtils.oppoAia and the audit flag.
        if (UserManage.shouldAudit(AuditWay.Vip) && SpConfig.getUserState() == -1) {
            Toast.makeText(view3.getViewContext(), "请先登录", Toast.LENGTH_SHORT).show();
            AppHolder.AppCallback appCallback = AppHolder.getInstance().appCallback;
            ((IApplication) appCallback).startLoginActivity(AppInitializer.getCurrentActivity(), new Intent());
            UserManage.reportLog(AppInitializer.getCurrentActivity(), "audit_pay_login", "&oppo_aia=" + StorageUtils.oppoAia + "&audit=" + UserManage.shouldAudit(AuditWay.Vip));
            return;
        }
        // Loading is shown before the attribution detour below, so it also covers the wait for
        // that retry.
        view3.showLoading();

        // The detour applies only when is_register is false, the stored register time is not
        // positive, and the pay_btn_register_retry preference is still false. For example, an
        // unregistered user's first tap retries attribution, while a second tap goes straight to
        // requestAddOrder.
        if (!(UserManage.getUserBean().is_register || SpConfig.getRegisterTimeMillis() > 0) &&
                !SpConfig.getPrefs().getBoolean("pay_btn_register_retry", false)) {
            // The flag is written before the retry starts, so for these stored preferences the
            // detour is taken at most once, whatever the retry's outcome.
            SpConfig.getPrefs().edit().putBoolean("pay_btn_register_retry", true).apply();

            // Place the order once the attribution retry has finished
            AttributionHelper.callback = new AttributionHelper.AttributionCallback() {
                @Override
                public void onFinished() {
                    requestAddOrder(goodsId, isAgreement, payType, price, clickUpOrderNow);
                }
            };
            // The order is sent from onFinished. The callback sits in a static field on
            // AttributionHelper, so a later submit that takes this path replaces it.
            AttributionHelper.retryOrFail(AttributionType.Pay);

            return;
        }

        requestAddOrder(goodsId, isAgreement, payType, price, clickUpOrderNow);
    }

    /**
     * Sends the order with the fixed tag "deepai" and the encrypted common info as param. It is
     * public, so a direct call skips every check in submitOrder.
     */
    public final void requestAddOrder(int goodsId, int isAgreement, final String payType, String price, final boolean clickUpOrderNow) {
        String channel = AppUtils.getUmengChannel();
        final String param = AttributionHelper.encryptCommonInfo(view3.getViewContext());
        Logger2.e("wdc addOrder_param_channel=" + channel + ",goodsId=" + goodsId + ",isAgreement=" + isAgreement + ",payType=" + payType + ",price=" + price + ",param=" + param);
        subscribeObservable(DataService.getInstance()
                .addOrder("deepai", channel, goodsId, String.valueOf(isAgreement), param, payType, price), new BaseObserver(this.view3) {
            @Override
            public final void onSuccess(Object o) {
                final HttpResult<Entity> httpResult = (HttpResult<Entity>) o;
                view3.hideLoading();
                Logger2.e("wdc addOrder=" + JSON.toJSONString(httpResult));
                int code = httpResult.code;
                // A code of 0 is logged as a request error and shows the order-failure toast on
                // the UI thread. Processing then continues, so the view still receives a result.
                if (code == 0) {
                    UserManage.reportRequestError("addorder", httpResult.msg, "&code=" + code);
                    Activity activity = AppInitializer.getCurrentActivity();
                    activity.runOnUiThread(new ResultToast(activity, 0));
                }
                // With no result object, the message text goes to the view and the code is forced
                // to 0. Otherwise the order id is saved to the persisted user bean and the body is
                // passed with the server code; for example, code 0 with a result still stores the
                // id.
                if (httpResult.result == null) {
                    view3.onAddOrderResult(httpResult.msg, payType, clickUpOrderNow, 0);
                } else {
                    int orderId = httpResult.result.order_id;
                    UserManage.getUserBean().orderId = orderId;
                    UserManage.saveUserBean();
                    view3.onAddOrderResult(httpResult.result.body, payType, clickUpOrderNow, code);
                }
            }

            @Override
            public final void onFail(String err) {
                view3.hideLoading();
                // Transport failures reach the view the same way as a missing result: the error
                // text with code 0.
                view3.onAddOrderResult(err, payType, clickUpOrderNow, 0);
                UserManage.reportRequestErrorShort("addorder", err);
            }
        });
    }
}
