/*
 * Handles a user-info reply: when the parsed result is normal, it copies VIP, refund, points and
 * flag fields into SpConfig and UserManage, then posts the raw body to userInfoLiveData. Replies
 * that are not normal skip the copying, and network failures post an empty string. Each change to
 * the user bean is followed by UserManage.saveUserBean, so fields are saved one by one in this
 * order.
 */
package com.privatro.metasearchaichat.viewmodel;

import android.text.TextUtils;

import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.baselib.utils.SpConfig;

import json.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UserInfoCallback implements Callback {

    public final UserInfoViewModel viewModel;

    public UserInfoCallback(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        String str = "";
        viewModel.userInfoLiveData.postValue(str);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String str = response.body().string();
        ResponseDataEntity responseDataEntity = ResponseParser.parseResponse(str, false);
        // A reply that is not normal is still posted as raw text, so observers get the body to
        // inspect themselves.
        if (!responseDataEntity.isNormal) {
            viewModel.userInfoLiveData.postValue(str);
            return;
        }
        UserInfoEntity entity = new JsonParser().fromJson(responseDataEntity.result, UserInfoEntity.class);
        SpConfig.setUserVipType(entity.vipType);
        UserManage.getUserBean().offRefund = entity.offRefund;
        UserManage.saveUserBean();
        UserManage.getUserBean().showReplaceVip = entity.showReplaceVip;
        UserManage.saveUserBean();
        UserManage.setShutDownTip(entity.show_shut_down_tip, entity.shut_down_tip);
        UserManage.setUserVip(entity.isVip, entity.points);
        String str2 = entity.getVipExpireTime();
        String str3 = entity.regTime;
        long ts = System.currentTimeMillis();
        // The expiry check runs only when both the VIP expiry and registration times are present;
        // otherwise hadOutVipTime keeps its earlier value.
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A string that does not match the pattern leaves its timestamp at 0.
            Long vipTimeStamp = Long.valueOf(0L);
            try {
                Date date = sdf.parse(str2);
                vipTimeStamp = date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Long regTimeStamp;
            String str4;
            regTimeStamp = Long.valueOf(0L);
            str4 = entity.regTime;
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf2.parse(str4);
                regTimeStamp = date.getTime();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            UserManage.setHadOutVipTime(false);
            // Registration at 1000 ms, expiry at 2000 ms and now at 3000 ms set the flag; if
            // expiry fails to parse it stays 0, is not above registration, and the flag stays
            // false.
            if (vipTimeStamp > regTimeStamp && ts > vipTimeStamp) {
                UserManage.setHadOutVipTime(true);
            }
        }
        int n3 = entity.refundCount;
        UserManage.getUserBean().refundCount = n3;
        UserManage.saveUserBean();
        boolean flag = entity.isNewUser == 1;
        UserManage.getUserBean().hadNewUser = flag;
        UserManage.saveUserBean();
        int n = entity.points;
        UserManage.getUserBean().userPoints = n;
        UserManage.saveUserBean();
        int n2 = entity.isReportPayment;
        UserManage.getUserBean().isReportPayment = n2;
        UserManage.saveUserBean();
        viewModel.userInfoLiveData.postValue(str);
    }
}
