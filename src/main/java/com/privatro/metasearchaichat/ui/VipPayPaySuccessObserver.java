/*
 * Observes a user-info response string for VipPayActivity. A user who is neither logged in nor VIP
 * only clears isRefreshingVip and closes the correct-pay popup. An abnormal response or a non-VIP
 * user goes to checkPayCorrection. A VIP user resets the refresh status, reports success with the
 * retry count, closes the popup, shows a toast and finishes the activity.
 */
package com.privatro.metasearchaichat.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.metasearchaichat.utils.PopPayHelper;

import app.core.StringUtils;
import logging.Logger2;

public final class VipPayPaySuccessObserver implements Observer {
    public final VipPayActivity activity;

    public VipPayPaySuccessObserver(VipPayActivity vipPayActivity) {
        this.activity = vipPayActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String s = (String) obj;
        VipPayActivity activity = this.activity;
        Logger2.log("dbg dealPaySuccessUserInfoResult");
        // Both checks must fail for this branch, so a logged-in user who is not VIP falls through
        // to the response check.
        if (!UserManage.isLogin() && !UserManage.isVip()) {
            activity.isRefreshingVip = false;
            PopPayHelper.getInstance(activity).dismissCorrectPopup();
        } else if (!ResponseParser.parseResponse(s, false).isNormal) {
            activity.checkPayCorrection();
        } else {
            PopPayHelper helper = PopPayHelper.getInstance(activity);
            // correctPay is read before the VIP check but used only in the success report.
            String correctPay = UserManage.getUserCode("correctPay");
            if (UserManage.isVip()) {
                UserManage.setRefreshVipStatus(0);
                activity.isRefreshingVip = false;
                UserManage.reportLogWithParams("correct_pay_succeed", correctPay,
                        StringUtils.newBuilder("&correctCount=").append(activity.correctRetryCount).toString());
                // The retry count becomes part of the event name, e.g. a count of 2 logs
                // sdk_getuserinfo_vip_correctCount_2.
                VipPayActivity.logPayEvent("sdk_getuserinfo_vip_correctCount_" + activity.correctRetryCount);
                helper.dismissCorrectPopup();
                Toast.makeText(activity, "\u606d\u559c\u60a8\u5df2\u6210\u4e3a\u5c0a\u8d35\u7684VIP\u7528\u6237", 0).show();
                activity.finish();
            } else {
                activity.checkPayCorrection();
            }
        }
    }
}
