/*
 * Handles the response to an order-retrieval retry on the payment screen. An empty response, or
 * one that parses as not normal, ends the VIP refresh and reports the outcome. A normal response
 * reports VIP and starts a user-info request, whose reply reaches the screen's UserInfoViewModel
 * through UserInfoCallback. Each branch writes a vipLog report and a pay event tagged with the
 * stored order id.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.utils.PopPayHelper;
import com.privatro.metasearchaichat.viewmodel.UserInfoCallback;
import com.privatro.metasearchaichat.viewmodel.UserInfoViewModel;

import app.app.AppInitializer;
import logging.Logger2;
import okhttp3.FormBody;

public final class VipRetrieveOrderObserver implements Observer {
    public final VipPayActivity activity;


    public VipRetrieveOrderObserver(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        String dealOrderRetryData = (String) data;
        VipPayActivity activity = this.activity;
        // An empty or null value is reported as an HTTP error with unknown VIP state and shows the
        // pay error popup. The refresh status is not reset in this case.
        if (TextUtils.isEmpty(dealOrderRetryData)) {
            activity.isRefreshingVip = false;
            UserManage.reportLog(activity, "vipLog", "&isvip=unknown&way=retrieveorder_http_error&orderId=" + UserManage.getUserBean().orderId);
            VipPayActivity.logPayEvent("retrieveorder_http_error_vip_unknown");
            activity.showPayErrorPopup();
        } else {
            // A response that parses but is not normal means no VIP. The refresh status is reset
            // to 0, the popup is dismissed, and the encoded raw response goes into the report.
            if (!ResponseParser.parseResponse(dealOrderRetryData, false).isNormal) {
                Logger2.debug("dev dealOrderRetryData=" + dealOrderRetryData);
                UserManage.setRefreshVipStatus(0);
                activity.isRefreshingVip = false;
                UserManage.reportLog(activity, "vipLog", "&isvip=0&way=retrieveorder&orderId=" + UserManage.getUserBean().orderId + "&response=" + AppUtils.encodeValue(dealOrderRetryData));
                VipPayActivity.logPayEvent("retrieveorder_orderId_" + UserManage.getUserBean().orderId + "_novip");
                PopPayHelper.getInstance(activity).dismissCorrectPopup();
            } else {
                UserManage.setRefreshVipStatus(0);
                UserManage.reportLog(activity, "vipLog", "&isvip=1&way=retrieveorder&orderId=" + UserManage.getUserBean().orderId + "&response=" + AppUtils.encodeValue(dealOrderRetryData));
                VipPayActivity.logPayEvent("retrieveorder_orderId_" + UserManage.getUserBean().orderId + "_vip");
                // isRefreshingVip stays set here because the refresh continues in the user-info
                // request, whose response goes to userInfoViewModel.
                UserInfoViewModel userInfoViewModel = activity.payViewModel;
                Activity currentActivity = AppInitializer.getCurrentActivity();
                // The body carries the encrypted common info as param plus the app code, and
                // postEnqueue sends it asynchronously.
                String encrypted = AttributionHelper.encryptCommonInfo(currentActivity);
                SpConfig.getInstance();
                DataService.postEnqueue("https://api.example/papp/getuserinfo", (new FormBody.Builder()).add("param", encrypted).add("appCode", "YOUR_APP_CODE").build(), new UserInfoCallback(userInfoViewModel));
            }
        }
    }
}
