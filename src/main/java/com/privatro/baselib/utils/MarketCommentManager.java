/*
 * Decides when to ask the user to rate the app and opens the store page that fits the device or
 * channel. tryShowCommentPop gates the prompt on shouldSkipComment, the app-enter count, VIP
 * status and the hour. On Huawei devices it hands the next step to a background executor task,
 * because isCommentShown performs a blocking HTTP request. Otherwise it shows the pop directly
 * through the main executor. openMarketComment records that the user has commented before trying
 * the stores in a fixed order, falling back to the generic market link. Both the singleton's
 * mainHandler and the user bean behind UserManage are shared across these steps.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.app.AppInitializer;
import app.core.StringUtils;
import debug.DebugLog;
import json.JsonParser;
import logging.Logger2;
import app.render3.ShowCommentPopTask;
import app.camera2.MessageRunnable;
import app.util.ShowCommentCheckTask;
import app.util.ShowStarPopTask;

import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class MarketCommentManager {

    /**
     * Double-checked locking. volatile ensures other threads see a fully constructed instance once
     * the field is non-null.
     */
    public static volatile MarketCommentManager instance;
    /**
     * Bound to the main looper in the instance initializer, so tasks posted from background
     * threads, such as CommentTask's, run on the UI thread.
     */
    public final Handler mainHandler;

    public static MarketCommentManager getInstance() {
        if (instance == null) {
            synchronized (MarketCommentManager.class) {
                if (instance == null) {
                    instance = new MarketCommentManager();
                }
            }
        }
        return instance;
    }


    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns -1 when the package is not installed. On Android 9 and later it uses the long
     * version code; on earlier versions it uses the int versionCode.
     */
    public static long getVersionCode(Activity activity, String packageName) {
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (pi != null) {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return -1;
    }


    /**
     * hadCommented is set and saved before any store is launched. shouldSkipComment therefore
     * returns true from then on, even if the launch below fails.
     */
    public static void openMarketComment() {
        Activity activity = AppInitializer.getCurrentActivity();
        // 标记为已评论并保存
        UserManage.getUserBean().hadCommented = true;
        UserManage.saveUserBean();

        String currentModel = AppUtils.getPhoneBrandOrModel(1);
        try {
            String channel = UserManage.getUmChannel();
            // OPPO 应用市场 | 一加应用市场
            if (isOppoDevice()) {
                openOppoMarket(activity);
                return;
            }
            // vivo 应用市场：详情页链接附加 th_name=need_comment 参数
            if (channel.equals("vivo") || currentModel.equalsIgnoreCase("vivo")) {
                // The intent is restricted to the vivo store package. If that store is missing,
                // startActivity throws, and the outer catch falls back to openDefaultMarket.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName() + "&th_name=" + "need_comment");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.bbk.appstore");
                activity.startActivity(intent);
                return;
            }
            // 华为应用市场：打开应用详情页并上报
            if (UserManage.getUmChannel().equals("huawei") || AppUtils.getPhoneBrandOrModel(1).equalsIgnoreCase("huawei")) {
                Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                intent.setPackage("com.huawei.appmarket");
                intent.putExtra("APP_PACKAGENAME", activity.getPackageName());
                activity.startActivity(intent);
                // reportMarketComment is called only after the Huawei detail page has launched. A
                // launch exception skips the report here, though the fallback through
                // openDefaultMarket reports it.
                reportMarketComment();
                return;
            }

            // 荣耀应用市场：版本号不低于 160036301 时直接打开评论页，否则打开详情页
            if (UserManage.getUmChannel().equals("honor") || AppUtils.getPhoneBrandOrModel(1).equalsIgnoreCase("honor")) {
                Logger2.debug("trace isChannelHonor");
                Context context = AppInitializer.getCurrentActivity();
                long versionCode = -1;
                try {
                    // Below Android 9, or when the Honor store is not installed, versionCode stays
                    // -1 and the details page is opened instead.
                    versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? context.getPackageManager()
                            .getPackageInfo("com.hihonor.appmarket", PackageManager.GET_ACTIVITIES).getLongVersionCode() : -1;
                } catch (Exception e2) {
                }
                Logger2.debug("trace honorVersionCode=" + versionCode);
                if (versionCode >= 160036301L) {
                    Uri uri = Uri.parse("market://comment?id=" + activity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage("com.hihonor.appmarket");
                    activity.startActivity(intent);
                    return;
                } else {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage("com.hihonor.appmarket");
                    activity.startActivity(intent);
                    return;
                }
            }

            // 其他渠道使用通用 market 协议打开详情页
            openDefaultMarket();
        } catch (Exception e) {
            try {
                openDefaultMarket();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * True for an "oppo" channel or a brand string equal to oppo or OnePlus, compared ignoring
     * case.
     */
    public static boolean isOppoDevice() {
        String channel = UserManage.getUmChannel();
        String phoneBrand = AppUtils.getPhoneBrandOrModel(1);
        return channel.equals("oppo")
                || phoneBrand.equalsIgnoreCase("oppo")
                || phoneBrand.equalsIgnoreCase("OnePlus");
    }

    /**
     * Returns true at the first matching reason, checked in order: the "user_location" preference,
     * which defaults to false; audit mode; and whether the user has already commented.
     */
    public static boolean shouldSkipComment() {
        // 1.地域是否是一线城市|当前是否审核模式？=>符合则不显示好评弹窗
        if (SpConfig.getPrefs().getBoolean("user_location", false)) {
            Logger2.debug("judgeDontComment 地域是一线城市");
            return true;
        }
        if (UserManage.shouldAudit(AuditWay.Audit)) {
            Logger2.debug("judgeDontComment 现在是审核模式");
            return true;
        }
        // 2.是否已经点击过评论了？=>不再显示好评弹窗
        boolean hadCommented = UserManage.getUserBean().hadCommented;
        if (hadCommented) {
            Logger2.debug("judgeDontComment 已经点击过评论了");
        }
        return hadCommented;
    }

    // 通过通用 market 协议打开应用详情页，然后上报
    public static void openDefaultMarket() {
        Activity activity = AppInitializer.getCurrentActivity();
        String marketUrl = "market://details?id=" + activity.getPackageName();
        Uri uri = Uri.parse(marketUrl);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        reportMarketComment();
    }

    /**
     * Uses request code 100 and returns false when the launch throws, including when no activity
     * matches. openOppoMarket ignores this result.
     */
    public static boolean startMarketIntent(Activity activity, Uri uri, String pkg) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage(pkg);
            intent.setData(uri);
            activity.startActivityForResult(intent, 100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过 oaps 协议打开 OPPO 应用市场的评论页
     */
    public static void openOppoMarket(Activity activity) {
        String pkgURI = "oaps://mk/developer/comment?pkg=" + activity.getPackageName();
        // 应用市场版本号不低于该值时才打开评论页
        final long MINIMUM_OAPS_VERSION_CODE = 84000;
        // The newer com.heytap.market package is tried first, then com.oppo.market. A missing
        // package yields -1, which fails the 84000 threshold, so nothing opens if neither
        // qualifies.
        if (getVersionCode(activity, "com.heytap.market") >= MINIMUM_OAPS_VERSION_CODE) {
            startMarketIntent(activity, Uri.parse(pkgURI), "com.heytap.market");
        } else if (getVersionCode(activity, "com.oppo.market") >= MINIMUM_OAPS_VERSION_CODE) {
            // 其次尝试旧版 OPPO 应用市场
            startMarketIntent(activity, Uri.parse(pkgURI), "com.oppo.market");
        }
    }

    /**
     * 上报华为应用市场点击评论
     */
    public static void reportMarketComment() {
        String channel = UserManage.getUmChannel();
        String phoneBrand = AppUtils.getPhoneBrandOrModel(1);
        // 仅华为渠道或华为设备需要上报
        if (channel.equals("huawei") || phoneBrand.equalsIgnoreCase("huawei")) {
            OkHttpClient okHttpClient = DataService.getOkHttpClient();
            String umengChannel = AppUtils.getUmengChannel();
            RequestBody formBody = (new FormBody.Builder()).add("channel", umengChannel).add("appCode", "deepai").build();
            Request request = (new Request.Builder()).post(formBody).url("https://api.example/service/commentreport").build();
            Call call = okHttpClient.newCall(request);
            // enqueue is asynchronous. Both callbacks run on OkHttp's threads and only log, so the
            // result never reaches the caller.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.error(StringUtils.newBuilder("report market comment failed: error -> ").append(e.getMessage()).toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    String json = responseBody.string();
                    Logger2.debug(StringUtils.newBuilder("report market comment succeed: json -> ").append(json).toString());
                }
            });
        }
    }

    public final void tryShowCommentPop() {
        JsonParser jsonHelper = UserManage.jsonHelper;
        if (shouldSkipComment()) return;
        int appEnterCount = UserManage.getUserBean().appEnterCount;
        DebugLog.log("comment 登录首页次数 = ", appEnterCount);
        // The prompt is considered only when the count is exactly 2, 5 or 10. A count of 3 or 11
        // returns here.
        if (appEnterCount != 2 && appEnterCount != 5 && appEnterCount != 10) return;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        ExecutorProvider instance = ExecutorProvider.getInstance();
        Executor executor = instance.getExecutor();
        boolean vip = UserManage.isVip();
        // VIP 直接弹好评弹窗；非 VIP 在 7-21 点弹好评弹窗，其余时间弹星级评论弹窗
        if (vip) {
            // For VIP users on Huawei devices, CommentTask mode 0 runs the blocking server check
            // on the executor before any pop is shown.
            if (AppConfig.isHuaweiDevice()) executor.execute(new CommentTask(this, 0));
            else showCommentPop(0);
        } else {
            int begin = 7;
            int end = 21;
            // The hour is compared in the device's local time zone. Hours 7 through 20 get the
            // normal pop, while 21:00 to 6:59 gets the star pop.
            if (hour >= begin && hour < end) {
                if (AppConfig.isHuaweiDevice()) executor.execute(new ShowCommentCheckTask(this, 2));
                else showCommentPop(0);
            } else {
                if (AppConfig.isHuaweiDevice()) executor.execute(new MessageRunnable(this, 5));
                else showStarCommentPop(0);
            }
        }
    }

    //<editor-fold desc="弹出好评弹窗">
    public final void showCommentPop(int mode) {
        Application context = ActivityFinisher.getInstance().application;
        Executor mainExecutor = ContextCompat.getMainExecutor(context);
        mainExecutor.execute(new ShowCommentPopTask(4, this, context));
        UserManage.logDuantian(context, "show_comment_pop_" + mode);
    }
    //</editor-fold>

    public final void showStarCommentPop(int mode) {
        Application application = ActivityFinisher.getInstance().application;
        String channel = UserManage.getUmChannel();
        Executor executor = ContextCompat.getMainExecutor(application);
        // Like showCommentPop, the pop runs on the main thread and the event name includes the
        // mode.
        executor.execute(new ShowStarPopTask(5, this, application));
        UserManage.logDuantian(application, "show_star_comment_pop_" + mode);
    }

    /**
     * Performs a blocking execute(), so it must not run on the main thread, where Android rejects
     * network calls. It returns true only for a response such as {"code":1,"result":{"isShow":1}}.
     * A missing result, any other code or isShow value, or any exception gives false.
     */
    public static boolean isCommentShown() {
        OkHttpClient okHttpClient = DataService.getOkHttpClient();
        String commentConfig = "https://api.example/service/commentconfig";
        String channel = AppUtils.getUmengChannel();
        RequestBody formBody = new FormBody.Builder()
                .add("channel", channel)
                .add("appCode", "deepai")
                .build();
        Request request = new Request.Builder().post(formBody).url(commentConfig).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            String json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject("result");
            // result is checked before code, so a response without a result object returns false
            // without logging the JSON.
            if (data == null) {
                return false;
            }
            int code = jsonObject.optInt("code");
            if (code == 1) {
                int isShow = data.optInt("isShow");
                return isShow == 1;
            } else Logger2.debug("applog json => " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
