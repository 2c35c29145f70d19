/*
 * Sorts the response into four outcomes: empty body, abnormal body, VIP user and non-VIP user.
 * Each outcome is reported both through UserManage.reportLog under vipLog and through
 * VipPayActivity.logPayEvent. Only the VIP outcome ends the flow by closing the correct-pay popup,
 * toasting and finishing; the other three pass control to checkPayCorrection.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.metasearchaichat.utils.PopPayHelper;

import app.core.StringUtils;

/**
 * Observes the user-info response fetched after a pay click and decides whether the pay flow may
 * continue; every branch clears isRefreshingVip so another click is accepted.
 */
public final class VipPayUserInfoObserver implements Observer {
    public final VipPayActivity activity;

    public VipPayUserInfoObserver(VipPayActivity vipPayActivity) {
        this.activity = vipPayActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String s = (String) obj;
        VipPayActivity activity = this.activity;
        // Null or empty is logged as an HTTP error, and the report ends with an empty response=
        // value because there is no body to include.
        if (TextUtils.isEmpty(s)) {
            activity.isRefreshingVip = false;
            UserManage.reportLog(activity, "vipLog", "&isvip=unknown&way=payclick_getuserinfo_http_error&response=");
            VipPayActivity.logPayEvent("payclick_getuserinfo_http_error_vip_unknown");
            activity.checkPayCorrection();
        } else if (!ResponseParser.parseResponse(s, false).isNormal) {
            activity.isRefreshingVip = false;
            // The raw body goes through AppUtils.encode before it is appended to the &-separated
            // log string.
            UserManage.reportLog(activity, "vipLog",
                    StringUtils.newBuilder("&isvip=unknown&way=payclick_getuserinfo&response=").append(AppUtils.encode(s))
                    .toString());
            VipPayActivity.logPayEvent("payclick_getuserinfo_code0_vip_unknown");
            activity.checkPayCorrection();
        } else {
            PopPayHelper helper = PopPayHelper.getInstance(activity);
            // Whether the user is VIP comes from UserManage after parsing; in this branch s is
            // only used for the non-VIP log.
            if (UserManage.isVip()) {
                activity.isRefreshingVip = false;
                UserManage.reportLog(activity, "vipLog", "&isvip=1&way=payclick_getuserinfo");
                VipPayActivity.logPayEvent("payclick_getuserinfo_vip");
                helper.dismissCorrectPopup();
                Toast.makeText(activity, "\u60a8\u5df2\u6210\u4e3a\u5c0a\u8d35\u7684VIP\u7528\u6237", 0).show();
                activity.finish();
            } else {
                UserManage.reportLog(activity, "vipLog",
                        StringUtils.newBuilder("&isvip=0&way=payclick_getuserinfo&response=").append(AppUtils.encode(s))
                        .toString());
                VipPayActivity.logPayEvent("payclick_getuserinfo_novip");
                // Here the flag is cleared after reporting, but it is still cleared before
                // checkPayCorrection runs, as in the other retry paths.
                activity.isRefreshingVip = false;
                activity.checkPayCorrection();
            }
        }
    }
}
