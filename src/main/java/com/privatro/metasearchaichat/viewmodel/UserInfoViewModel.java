/*
 * Refreshes the user's membership and account data from the user-info endpoint, stores it through
 * SpConfig and UserManage, then signals the screen through LiveData. refreshVipInfo and
 * refreshUserInfo send the same form body and run the same storing steps. They differ in the
 * duration handed to DataService, in the LiveData they post to, and in the refreshCount check that
 * lets refreshUserInfo drop answers to requests started before a version change. Both post an
 * empty string on network failure and the raw body otherwise, so observers parse the body
 * themselves.
 */
package com.privatro.metasearchaichat.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.baselib.utils.SpConfig;

import app.app.AppInitializer;
import json.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class UserInfoViewModel extends ViewModel {


    /** The retrieve-order answer (ProfileStringCallback): "" on network failure, else the body. */
    public final MutableLiveData<String> retrieveOrderLiveData = new MutableLiveData<>();

    /**
     * For refreshVipInfo: gets "" on network failure, the raw body when the response is not
     * normal, and the raw body after all user fields have been stored.
     */
    public final MutableLiveData<String> paySuccessLiveData = new MutableLiveData<>();

    /** The user info fetched after a retrieved order (UserInfoCallback). */
    public final MutableLiveData<String> userInfoLiveData = new MutableLiveData<>();

    /**
     * Same contract as paySuccessLiveData, but only for refreshUserInfo and only while
     * refreshCount is unchanged.
     */
    public final MutableLiveData<String> payUserInfoLiveData = new MutableLiveData<>();

    // Responses from requests started before the latest version change are ignored
    public volatile int refreshCount = 0;

    /**
     * Posts only after every store below has run, so an observer of paySuccessLiveData reads
     * UserManage and SpConfig already updated.
     */
    public final void refreshVipInfo() {
        // The encrypted common info is built from the current activity here, while the chat and
        // video view models build theirs from the application.
        String paramStr = AttributionHelper.encryptCommonInfo(AppInitializer.getCurrentActivity());
        SpConfig.getInstance();
        String url = "https://api.example/papp/getuserinfo";
        FormBody body = new FormBody.Builder()
                .add("param", paramStr)
                .add("appCode", "deepai")
                .build();
        DataService.postEnqueueSetDuration(3000L, body, url, new Callback() {

                    // On a network failure nothing is stored; the empty string is the only signal.
                    public final void onFailure(Call call, IOException e) {
                        paySuccessLiveData.postValue("");
                    }


                    public final void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        // When parseResponse marks the answer as not normal, the raw body is
                        // posted and no user data changes. Observers must tell this case from
                        // success by parsing the body.
                        ResponseDataEntity responseData = ResponseParser.parseResponse(string, false);
                        if (!responseData.isNormal) {

                            paySuccessLiveData.postValue(string);
                            return;
                        }

                        // Each field is copied into the user bean and saved right away. If parsing
                        // or a store throws midway, the fields before it stay saved and nothing is
                        // posted.
                        UserInfoEntity userInfo = new JsonParser().fromJson(responseData.result, UserInfoEntity.class);
                        // The VIP type goes to SpConfig, while the remaining fields go to
                        // UserManage.
                        SpConfig.setUserVipType(userInfo.vipType);
                        int offRefund = userInfo.offRefund;
                        UserManage.getUserBean().offRefund = offRefund;
                        UserManage.saveUserBean();

                        int showReplaceVip = userInfo.showReplaceVip;
                        UserManage.getUserBean().showReplaceVip = showReplaceVip;
                        UserManage.saveUserBean();

                        UserManage.setShutDownTip(userInfo.show_shut_down_tip, userInfo.shut_down_tip);
                        // setUserVip takes points together with isVip; the same points are written
                        // to userPoints again below.
                        UserManage.setUserVip(userInfo.isVip, userInfo.points);
                        String vipExpireTime = userInfo.getVipExpireTime();
                        String regTime = userInfo.regTime;
                        long now = System.currentTimeMillis();
                        // The expiry flag is recomputed only when both times are present;
                        // otherwise whatever setHadOutVipTime last stored stays.
                        if (!TextUtils.isEmpty(vipExpireTime) && !TextUtils.isEmpty(regTime)) {
                            // SimpleDateFormat reads both times in the device's default time zone.
                            // A time that fails to parse becomes 0 rather than aborting the
                            // refresh.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Long expireMillis;
                            try {
                                Date expireDate = simpleDateFormat.parse(vipExpireTime);
                                expireMillis = Long.valueOf(expireDate.getTime());
                            } catch (Exception e) {

                                e.printStackTrace();
                                expireMillis = 0L;
                            }
                            long expireTime = expireMillis.longValue();
                            String regTimeText = userInfo.regTime;
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Long regMillis;
                            try {
                                Date regDate = simpleDateFormat2.parse(regTimeText);
                                regMillis = Long.valueOf(regDate.getTime());
                            } catch (Exception e) {

                                e.printStackTrace();
                                regMillis = 0L;
                            }
                            long registerTime = regMillis.longValue();
                            // The flag is reset before the comparison, so a previous true is
                            // cleared whenever both times are present.
                            UserManage.setHadOutVipTime(false);

                            // Example: registerTime 1000, expireTime 5000 and now 6000 sets the
                            // flag. An unparsed expiry of 0 never beats registerTime, so it reads
                            // as not expired. An unparsed registration of 0 lets any passed expiry
                            // count.
                            if (expireTime > registerTime && now > expireTime) {
                                UserManage.setHadOutVipTime(true);
                            }
                        }

                        int refundCount = userInfo.refundCount;
                        UserManage.getUserBean().refundCount = refundCount;
                        UserManage.saveUserBean();

                        // Only isNewUser equal to 1 counts as new; 0, 2 or any other value stores
                        // false.
                        UserManage.getUserBean().hadNewUser = userInfo.isNewUser == 1;
                        UserManage.saveUserBean();
                        int points = userInfo.points;
                        UserManage.getUserBean().userPoints = points;
                        UserManage.saveUserBean();

                        int isReportPayment = userInfo.isReportPayment;
                        UserManage.getUserBean().isReportPayment = isReportPayment;
                        UserManage.saveUserBean();


                        // The raw body is posted rather than the parsed entity.
                        paySuccessLiveData.postValue(string);
                    }
                }
        );
    }

    /**
     * Like refreshVipInfo with a 2000 ms duration, but the result is dropped if refreshCount
     * changes before it arrives.
     */
    public final void refreshUserInfo() {

        // Captures refreshCount before sending; each callback compares it again and returns when
        // it has changed. Example: startVersion 3 with refreshCount 4 on arrival drops the answer
        // without posting or storing.
        final int startVersion = refreshCount;
        String paramStr = AttributionHelper.encryptCommonInfo(AppInitializer.getCurrentActivity());
        SpConfig.getInstance();
        String url = "https://api.example/papp/getuserinfo";
        FormBody body = new FormBody.Builder()
                .add("param", paramStr)
                .add("appCode", "deepai")
                .build();
        DataService.postEnqueueSetDuration(2000L, body, url, new Callback() {

                    public final void onFailure(Call call, IOException e) {
                        // A stale failure posts nothing, not even the empty string.
                        if (startVersion != refreshCount) {
                            return;
                        }
                        // Same empty-string failure signal as refreshVipInfo, sent only while the
                        // version still matches.
                        payUserInfoLiveData.postValue("");
                    }


                    public final void onResponse(Call call, Response response) throws IOException {
                        // The body is read before the version check, so even a stale response is
                        // consumed in full.
                        String string = response.body().string();

                        // The check runs once. If refreshCount changes while the fields below are
                        // being stored, the answer is still stored and posted.
                        if (startVersion != refreshCount) {
                            return;
                        }
                        // From here the steps match refreshVipInfo's one for one, with
                        // payUserInfoLiveData in place of paySuccessLiveData, so a change to one
                        // copy needs the same change in the other.
                        ResponseDataEntity responseData = ResponseParser.parseResponse(string, false);
                        if (!responseData.isNormal) {

                            payUserInfoLiveData.postValue(string);
                            return;
                        }

                        UserInfoEntity userInfo = new JsonParser().fromJson(responseData.result, UserInfoEntity.class);
                        SpConfig.setUserVipType(userInfo.vipType);
                        int offRefund = userInfo.offRefund;
                        UserManage.getUserBean().offRefund = offRefund;
                        UserManage.saveUserBean();

                        int showReplaceVip = userInfo.showReplaceVip;
                        UserManage.getUserBean().showReplaceVip = showReplaceVip;
                        UserManage.saveUserBean();

                        UserManage.setShutDownTip(userInfo.show_shut_down_tip, userInfo.shut_down_tip);
                        UserManage.setUserVip(userInfo.isVip, userInfo.points);
                        String vipExpireTime = userInfo.getVipExpireTime();
                        String regTime = userInfo.regTime;
                        long now = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(vipExpireTime) && !TextUtils.isEmpty(regTime)) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Long expireMillis;
                            try {
                                Date expireDate = simpleDateFormat.parse(vipExpireTime);
                                expireMillis = Long.valueOf(expireDate.getTime());
                            } catch (Exception e) {

                                e.printStackTrace();
                                expireMillis = 0L;
                            }
                            long expireTime = expireMillis.longValue();
                            String regTimeText = userInfo.regTime;
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Long regMillis;
                            try {
                                Date regDate = simpleDateFormat2.parse(regTimeText);
                                regMillis = Long.valueOf(regDate.getTime());
                            } catch (Exception e) {

                                e.printStackTrace();
                                regMillis = 0L;
                            }
                            long registerTime = regMillis.longValue();
                            UserManage.setHadOutVipTime(false);

                            if (expireTime > registerTime && now > expireTime) {
                                UserManage.setHadOutVipTime(true);
                            }
                        }

                        int refundCount = userInfo.refundCount;
                        UserManage.getUserBean().refundCount = refundCount;
                        UserManage.saveUserBean();

                        UserManage.getUserBean().hadNewUser = userInfo.isNewUser == 1;
                        UserManage.saveUserBean();
                        int points = userInfo.points;
                        UserManage.getUserBean().userPoints = points;
                        UserManage.saveUserBean();

                        int isReportPayment = userInfo.isReportPayment;
                        UserManage.getUserBean().isReportPayment = isReportPayment;
                        UserManage.saveUserBean();


                        payUserInfoLiveData.postValue(string);
                    }
                }
        );
    }

}
