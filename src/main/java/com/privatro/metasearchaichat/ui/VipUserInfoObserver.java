/*
 * Handles a user-info response string on the payment screen. An empty or abnormal response leaves
 * the VIP state unknown and shows the pay error popup. For a normal response, the stored VIP flag
 * decides the outcome: congratulate the user and close the screen, or just dismiss the popup.
 * Every branch clears isRefreshingVip and writes a vipLog report and a pay event with the order
 * id.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.metasearchaichat.utils.PopPayHelper;

public final class VipUserInfoObserver implements Observer {
    public final VipPayActivity activity;


    public VipUserInfoObserver(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        String userInfo = (String) data;
        VipPayActivity activity = this.activity;
        if (TextUtils.isEmpty(userInfo)) {
            activity.isRefreshingVip = false;
            UserManage.reportLog(activity, "vipLog", "&isvip=unknown&way=retrieveorder_getuserinfo_http_error&orderId=" + UserManage.getUserBean().orderId);
            VipPayActivity.logPayEvent("retrieveorder_getuserinfo_http_error_orderId_" + UserManage.getUserBean().orderId + "_vip_unknown");
            activity.showPayErrorPopup();
        } else {
            // A response that parses but is not normal is still treated as unknown, so it gets the
            // same error popup as an empty one.
            if (!ResponseParser.parseResponse(userInfo, false).isNormal) {
                activity.isRefreshingVip = false;
                UserManage.reportLog(activity, "vipLog", "&isvip=unknown&way=retrieveorder_getuserinfo&orderId=" + UserManage.getUserBean().orderId + "&response=" + AppUtils.encodeValue(userInfo));
                VipPayActivity.logPayEvent("retrieveorder_getuserinfo_code0_orderId_" + UserManage.getUserBean().orderId + "_vip_unknown");
                activity.showPayErrorPopup();
            } else {
                PopPayHelper helper = PopPayHelper.getInstance(activity);
                // Decided by UserManage.isVip() rather than by the response text, so the result
                // follows the stored user state at this moment.
                if (UserManage.isVip()) {
                    // Only this branch resets the refresh status to 0.
                    UserManage.setRefreshVipStatus(0);
                    activity.isRefreshingVip = false;
                    UserManage.reportLog(activity, "vipLog", "&isvip=1&way=retrieveorder_getuserinfo&orderId=" + UserManage.getUserBean().orderId);
                    VipPayActivity.logPayEvent("retrieveorder_getuserinfo_orderId_" + UserManage.getUserBean().orderId + "_vip");
                    helper.dismissCorrectPopup();
                    // A duration of 0 is Toast.LENGTH_SHORT. Finishing the activity closes the
                    // payment screen once VIP is confirmed.
                    Toast.makeText(activity, "恭喜您已成为尊贵的VIP用户", 0).show();
                    activity.finish();
                } else {
                    UserManage.reportLog(activity, "vipLog", "&isvip=0&way=retrieveorder_getuserinfo&orderId=" + UserManage.getUserBean().orderId + "&response=" + AppUtils.encodeValue(userInfo));
                    VipPayActivity.logPayEvent("retrieveorder_getuserinfo_orderId_" + UserManage.getUserBean().orderId + "_novip");
                    activity.isRefreshingVip = false;
                    helper.dismissCorrectPopup();
                }
            }
        }
    }
}
