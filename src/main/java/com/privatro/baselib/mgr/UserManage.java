/*
 * Central static store for per-user state and app-wide helpers. A UserBean cached in userBean is
 * loaded lazily by getUserBean from the shared-preferences key "userBean" and written back as JSON
 * by saveUserBean, so setters change a field on the cached bean and then call saveUserBean. Around
 * it sit feature permission and use counters, channel-based audit decisions, keyword lists filled
 * from server JSON, personal-information collection counts, lookups in the shared
 * DbManager.daoSession, and remote logging through asynchronous OkHttp calls. Static callback
 * fields let screens hand listeners to one another through this class.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import app.app.AppInitializer;
import callbacks.ATSCallback;
import callbacks.ActivityCallback;
import callbacks.ResultCallback;
import callbacks.TaskCallback;
import app.dallavo.DatabaseOpener;
import debug.DebugLog;
import json.JsonParser;
import logging.Logger2;
import app.aitool.model.AiFeatureTab;
import model.IdeaTheme;
import app.aitool.model.WritingPrompt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiBoxIdeaThemeEntity;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.CalnoVikSelfMode;
import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.entities.CollectInfo;
import com.privatro.baselib.entities.FunGuideWords;
import com.privatro.baselib.entities.IncantationBean;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DeviceIdentifiers;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StorageUtils;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds only static members, so every field is one process-wide copy shared by all callers.
 */
public final class UserManage {
     /**
      * Labels used as keys of getUserBean().personalCollect: recordCollect and getCollectStr take
      * one of them, recordOppoCollect writes under bioInfoLabel, and recordCollect treats
      * appVersionLabel specially by restarting its count at 1.
      */
     public static String phoneNumberLabel = "\u624b\u673a\u53f7";
     public static String bioInfoLabel = "\u751f\u7269\u4fe1\u606f";
     public static String oaidLabel = "OAID";
     public static String osLabel = "\u8bbe\u5907\u64cd\u4f5c\u7cfb\u7edf";
     public static String osVersionLabel = "\u7cfb\u7edf\u7248\u672c\u4fe1\u606f";
     public static String screenResolutionLabel = "\u5c4f\u5e55\u5206\u8fa8\u7387";
     public static String deviceModelLabel = "\u8bbe\u5907\u578b\u53f7";
     public static String imeiLabel = "IMEI";
     public static String macLabel = "MAC \u5730\u5740";
     public static String androidIdLabel = "AndroidID";
     public static String appNameLabel = "App\u540d\u79f0";
     public static String appChannelLabel = "App\u4e0b\u8f7d\u6e20\u9053";
     public static String appVersionLabel = "App\u7248\u672c\u53f7";

     public static int shortTextLimit = 200;
     public static int mediumTextLimit = 800;
     public static int longTextLimit = 5000;
     public static int defaultTextLimit = 1000;
     public static int promptTextLimit = 550;
     public static int titleTextLimit = 200;
     public static int defaultPageSize = 100;
     public static int maxItemCount = 1000;

     /**
      * Smallest size in bytes a local video file must reach for isVideoUnavailable to treat it as
      * present; a 1023-byte file counts as missing.
      */
     public static int videoMinSize = 1024;
     public static String pointsShortLabel = "\u70b9\u6570\u4e0d\u8db3";
     /**
      * Age in hours used by isTrailerExpired; 168 hours is seven days.
      */
     public static long expireHours = 168L;
     public static int retryLimit = 10;
     public static int retentionDays = 30;
     public static boolean flagEnabled = true;
     public static boolean flagDisabled = false;

     /**
      * Idempotent: a title already ending with aiGeneratedSuffix comes back unchanged, so calling
      * twice never doubles the suffix, and null or empty input yields just the suffix. Example:
      * with suffix S, "Cat" becomes "CatS" and "CatS" stays "CatS".
      */
     public static String appendAiSuffix(String title) {
          if (TextUtils.isEmpty(title)) {
               return aiGeneratedSuffix;
          }
          if (title.endsWith(aiGeneratedSuffix)) {
               return title;
          }
          return title + aiGeneratedSuffix;
     }

     /**
      * Declared after appendAiSuffix, but as a static field initialiser it is set when the class
      * loads, before any call can read it.
      */
     public static String aiGeneratedSuffix = "(AI\u751f\u6210)";

     public static boolean waterMarkFlag = false;

     /**
      * Reports whether a system HTTP proxy or a connected VPN is present, logging each finding
      * remotely under the action "vpn_wifi" with a flag saying which one was seen.
      */
     public static boolean isVpnOrProxy() {
          // The current activity serves as the Context for both the connectivity service and the
          // remote log.
          Context context = AppInitializer.getCurrentActivity();
          String host = System.getProperty("http.proxyHost");
          String portStr = System.getProperty("http.proxyPort");
          // An absent port property becomes "-1", the value treated as no proxy; a proxy counts
          // only when the host is non-empty and a port is set, so a host with no port gives false
          // here.
          int port = Integer.parseInt(portStr == null ? "-1" : portStr);
          boolean isVpn = !TextUtils.isEmpty(host) && port != -1;
          if (isVpn) {
               reportLog(context, "vpn_wifi", "&wifi=true");
          }
          if (!isVpn) {
               boolean isVpns = false;
               try {
                    // Any failure while querying connectivity, including a missing context, is
                    // caught below and treated as no VPN.
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    if (info != null && info.isConnected()) {
                       isVpns = true;
                    }
                    if (isVpns) {
                       reportLog(context, "vpn_wifi", "&vpn=true");
                    }
               } catch (Exception e) {
                    isVpns = false;
               }
               if (!isVpns) {
                    // With neither proxy nor VPN found the result is not simply false: it becomes
                    // true when SpConfig.getAudit(0) is 0 or StorageUtils.mode is 1, so a true
                    // result from this method does not by itself mean a proxy or VPN exists.
                    return SpConfig.getAudit(0) == 0 || StorageUtils.mode == 1;
               }
          }
          // Reached only when a proxy or a connected VPN was found.
          return true;
     }

     public static int maxFrames = 1000;
     public static int maxCache = 1000;

     /**
      * Shared parser for the self-mode and last-trailer-set methods; the other methods here create
      * a fresh JsonParser per call.
      */
     public static JsonParser jsonHelper = new JsonParser();

     /**
      * Builds the VIP agreement address with the cached user's subOGoodsPrice appended as the
      * sub_p query value; calling it may trigger the lazy bean load.
      */
     public static String getVipAgreementUrl() {
          return "https://xy.playhub.example/vipAgreement?a=deepai&sub_p=" +
              getUserBean().subOGoodsPrice;
     }

     /**
      * Chooses an agreement address by substring match on the given name, testing three fixed
      * names in order so the first contained one wins; any other non-empty name falls back to
      * getVipAgreementUrl. Null or empty input throws NullPointerException with a message instead
      * of returning a default.
      */
     public static String getAgreementUrl(String protocolName) {
          if (TextUtils.isEmpty(protocolName)) {
               throw new NullPointerException("\u8bf7\u4f20\u5165\u534f\u8bae\u540d\u79f0");
          }
          if (protocolName.contains("\u7528\u6237\u534f\u8bae")) {
               return "https://xy.playhub.example/AiUserAgreement?a=deepai";
          } else if (protocolName.contains("\u9690\u79c1\u653f\u7b56")) {
               return "https://xy.playhub.example/privacyAgreement?a=deepai&t=5";
          } else if (protocolName.contains("\u4f1a\u5458\u670d\u52a1\u534f\u8bae")) {
               return "https://xy.playhub.example/PayAgreement?a=deepai";
          } else {
               return getVipAgreementUrl();
          }
     }

     /**
      * Cut-off compared in isTrailerExpired: an item whose add time converts to an earlier instant
      * is expired regardless of age. Its text must stay in the format
      * AppUtils.dateTimeConvertToMillis reads.
      */
     public static String vipCutoffDate = "2025-03-09 17:00:00";

     /**
      * Posts a schedule error to the UI thread of the screen stored in activityCallback, and does
      * nothing while that field is null. The stored callback must be an AiVideoScheduleActivity,
      * or the cast throws ClassCastException. The field is copied to a local first so the posted
      * lambda uses the callback seen at call time even if the static field changes before it runs.
      */
     public static void runOnScheduleUi(String errMsg) {
          ActivityCallback callback = activityCallback;
          if (callback == null) return;
          AiVideoScheduleActivity activity = (AiVideoScheduleActivity) callback;
          activity.runOnUiThread(() -> callback.onScheduleError(errMsg));
     }


     /**
      * Cache from theme key to its sample story list, built on the first getIdeaThemes call.
      */
     public static HashMap<String, List<AiBoxIdeaThemeEntity>> ideaThemeMap;

     /**
      * Lazily fills ideaThemeMap with ten theme lists of five sample texts each, then looks up the
      * requested theme. Unknown or null theme keys fall back to the ReMenLingGan list instead of
      * returning null. The cached list object itself is returned, so changes a caller makes to it
      * are seen by later calls.
      */
     public static List<AiBoxIdeaThemeEntity> getIdeaThemes(String theme) {
          if (ideaThemeMap == null) {
               ideaThemeMap = new HashMap<>();
               // 热门灵感
               List<AiBoxIdeaThemeEntity> reMen = new ArrayList<>();
               reMen.add(new AiBoxIdeaThemeEntity("\u6df1\u591c\uff0c\u53e4\u5b85\u4f20\u51fa\u8be1\u5f02\u7434\u58f0\u3002\u63a2\u9669\u8005\u95ef\u5165\uff0c\u53d1\u73b0\u4e00\u672c\u65e5\u8bb0\uff0c\u8bb0\u5f55\u7740\u767e\u5e74\u524d\u5931\u8e2a\u4e3b\u4eba\u7684\u79d8\u5bc6\u3002\u7434\u58f0\u9aa4\u505c\uff0c\u955c\u5b50\u4e2d\u6620\u51fa\u964c\u751f\u4eba\u5f71\uff0c\u63a2\u9669\u8005\u8f6c\u8eab\uff0c\u5374\u53d1\u73b0\u7a7a\u65e0\u4e00\u4eba\uff0c\u53ea\u4f59\u5bd2\u98ce\u547c\u5578\u3002"));
               reMen.add(new AiBoxIdeaThemeEntity("\u4ed6\u4eec\u76f8\u8bc6\u4e8e\u5fae\u65f6\uff0c\u65e5\u590d\u4e00\u65e5\u7684\u966a\u4f34\u8ba9\u5fc3\u52a8\u6084\u7136\u6ecb\u751f\u3002\u4e00\u4e2a\u96e8\u591c\uff0c\u4ed6\u4e3a\u5979\u6491\u8d77\u4f1e\uff0c\u6df1\u60c5\u544a\u767d\uff1a\u201c\u613f\u4e3a\u4f60\u906e\u98ce\u6321\u96e8\uff0c\u5171\u5ea6\u4f59\u751f\u3002\u201d\u5979\u542b\u6cea\u70b9\u5934\uff0c\u4e24\u4eba\u76f8\u62e5\u5728\u96e8\u4e2d\uff0c\u7231\u60c5\u5982\u82b1\u5f00\u6ee1\u57ce\u3002"));
               reMen.add(new AiBoxIdeaThemeEntity("\u4e24\u4f4d\u597d\u53cb\u8bef\u6253\u8bef\u649e\u53c2\u52a0\u7535\u89c6\u9009\u79c0\uff0c\u6ed1\u7a3d\u8868\u6f14\u5f15\u53d1\u5168\u573a\u7206\u7b11\u3002\u610f\u5916\u8d62\u5f97\u51a0\u519b\uff0c\u5374\u53d1\u73b0\u5956\u54c1\u662f\u6d17\u5395\u6240\u5238\u3002\u4e24\u4eba\u54ed\u7b11\u4e0d\u5f97\uff0c\u5374\u4e5f\u56e0\u6b64\u8d70\u7ea2\uff0c\u6210\u4e3a\u559c\u5267\u754c\u7684\u7b11\u661f\u3002"));
               reMen.add(new AiBoxIdeaThemeEntity("\u5728\u4e00\u4e2a\u9065\u8fdc\u7684\u68ee\u6797\uff0c\u5584\u826f\u7684\u5c0f\u5154\u6551\u4e86\u53d7\u4f24\u7684\u72d0\u72f8\u3002\u72d0\u72f8\u4e3a\u4e86\u611f\u8c22\u5c0f\u5154\uff0c\u5e2e\u52a9\u5b83\u627e\u5230\u4e86\u5931\u843d\u7684\u80e1\u841d\u535c\u5b9d\u85cf\u3002\u4ece\u6b64\uff0c\u5c0f\u5154\u548c\u72d0\u72f8\u6210\u4e86\u597d\u670b\u53cb\uff0c\u68ee\u6797\u5145\u6ee1\u4e86\u6b22\u7b11\u4e0e\u548c\u8c10\u3002"));
               reMen.add(new AiBoxIdeaThemeEntity("\u672b\u65e5\u964d\u4e34\uff0c\u57ce\u5e02\u5e9f\u589f\u4e2d\uff0c\u5b64\u52c7\u8005\u5e26\u9886\u5e78\u5b58\u8005\u5bfb\u627e\u751f\u673a\u3002\u9762\u5bf9\u7edd\u5883\uff0c\u4ed6\u4eec\u56e2\u7ed3\u4e00\u5fc3\uff0c\u62b5\u6297\u6076\u52a3\u73af\u5883\u3002\u6700\u7ec8\uff0c\u5728\u5e0c\u671b\u4e4b\u5149\u4e0b\uff0c\u91cd\u5efa\u5bb6\u56ed\uff0c\u5171\u540c\u8fce\u63a5\u65b0\u7eaa\u5143\u7684\u5230\u6765\u3002"));

               // 悬疑
               List<AiBoxIdeaThemeEntity> xuanYi = new ArrayList<>();
               xuanYi.add(new AiBoxIdeaThemeEntity("\u674e\u660e\u56de\u5bb6\u53d1\u73b0\u95e8\u672a\u9501\uff0c\u5c4b\u5185\u5374\u7a7a\u65e0\u4e00\u4eba\u3002\u684c\u4e0a\u7559\u6709\u4e00\u5f20\u795e\u79d8\u4fbf\u7b7e\uff1a\u201c\u5bfb\u627e\u771f\u76f8\uff0c\u8ddf\u968f\u7ebf\u7d22\u3002\u201d\u968f\u7740\u4e00\u6b65\u6b65\u6df1\u5165\uff0c\u4ed6\u53d1\u73b0\u5bb6\u65cf\u9690\u85cf\u7684\u79d8\u5bc6\uff0c\u7adf\u4e0e\u4e00\u8d77\u9648\u5e74\u65e7\u6848\u7d27\u5bc6\u76f8\u8fde\u3002"));
               xuanYi.add(new AiBoxIdeaThemeEntity("\u96e8\u591c\uff0c\u5f20\u6960\u6536\u5230\u4e00\u5c01\u533f\u540d\u4fe1\uff0c\u5185\u542b\u4e00\u4e32\u5bc6\u7801\u3002\u7834\u8bd1\u540e\uff0c\u6307\u5f15\u5979\u524d\u5f80\u4e00\u4e2a\u5e9f\u5f03\u4ed3\u5e93\uff0c\u90a3\u91cc\u85cf\u7740\u4e00\u4ef6\u5173\u4e4e\u5979\u8fc7\u53bb\u7684\u60ca\u4eba\u79d8\u5bc6\u3002"));
               xuanYi.add(new AiBoxIdeaThemeEntity("\u738b\u7fd4\u5728\u56fe\u4e66\u9986\u5076\u7136\u53d1\u73b0\u4e00\u672c\u65e0\u5b57\u4e66\uff0c\u6bcf\u5f53\u4ed6\u7ffb\u5f00\u4e00\u9875\uff0c\u5c31\u4f1a\u8fdb\u5165\u4e00\u4e2a\u4e0d\u540c\u7684\u65f6\u7a7a\u3002\u6700\u7ec8\uff0c\u4ed6\u5728\u5176\u4e2d\u4e00\u4e2a\u65f6\u7a7a\u91cc\u63ed\u5f00\u4e86\u81ea\u5df1\u547d\u8fd0\u7684\u8c1c\u56e2\u3002"));
               xuanYi.add(new AiBoxIdeaThemeEntity("\u6df1\u591c\uff0c\u8d75\u654f\u542c\u5230\u9601\u697c\u91cc\u4f20\u6765\u5f02\u6837\u58f0\u54cd\u3002\u5979\u9f13\u8d77\u52c7\u6c14\u63a2\u7d22\uff0c\u5374\u53d1\u73b0\u4e86\u4e00\u672c\u6cdb\u9ec4\u7684\u65e5\u8bb0\uff0c\u8bb0\u5f55\u7740\u4e00\u4e2a\u4e16\u7eaa\u524d\u7684\u7231\u6068\u60c5\u4ec7\uff0c\u4ee5\u53ca\u4e00\u4e2a\u672a\u89e3\u7684\u8bc5\u5492\u3002"));
               xuanYi.add(new AiBoxIdeaThemeEntity("\u8003\u53e4\u5b66\u5bb6\u6797\u6d69\u5728\u6316\u6398\u73b0\u573a\u53d1\u73b0\u4e00\u5177\u53e4\u5c38\uff0c\u624b\u4e2d\u7d27\u63e1\u4e00\u5757\u7389\u4f69\u3002\u7814\u7a76\u540e\u53d1\u73b0\uff0c\u8fd9\u7389\u4f69\u7adf\u4e0e\u4ed6\u5bb6\u65cf\u7684\u4f20\u4e16\u4e4b\u5b9d\u662f\u4e00\u5bf9\uff0c\u63ed\u793a\u4e86\u4e00\u4e2a\u5173\u4e8e\u5bb6\u65cf\u5b88\u62a4\u7684\u5343\u5e74\u79d8\u5bc6\u3002"));

               // 现代言情
               List<AiBoxIdeaThemeEntity> xianDaiYanQing = new ArrayList<>();
               xianDaiYanQing.add(new AiBoxIdeaThemeEntity("\u5c0f\u96e8\u6697\u604b\u5b66\u957f\u591a\u5e74\uff0c\u7ec8\u4e8e\u9f13\u8d77\u52c7\u6c14\u8868\u767d\u3002\u5b66\u957f\u5fae\u7b11\u56de\u5e94\uff0c\u539f\u6765\u4ed6\u4e5f\u559c\u6b22\u5c0f\u96e8\uff0c\u53ea\u662f\u672a\u66fe\u5f00\u53e3\u3002\u4e24\u4eba\u624b\u7275\u624b\uff0c\u5e78\u798f\u5730\u8d70\u5728\u4e86\u4e00\u8d77\u3002"));
               xianDaiYanQing.add(new AiBoxIdeaThemeEntity("\u7433\u7433\u4e0e\u7537\u53cb\u5f02\u5730\u604b\uff0c\u8ddd\u79bb\u8003\u9a8c\u7740\u4ed6\u4eec\u3002\u4f46\u6bcf\u65e5\u7684\u89c6\u9891\u901a\u8bdd\u4e0e\u4e0d\u65ad\u7684\u4fe1\u4ef6\u4ea4\u6d41\uff0c\u8ba9\u4ed6\u4eec\u7684\u5fc3\u66f4\u7d27\u5bc6\u3002\u6700\u7ec8\uff0c\u4ed6\u4eec\u514b\u670d\u4e86\u8ddd\u79bb\uff0c\u8d70\u8fdb\u4e86\u5a5a\u59fb\u7684\u6bbf\u5802\u3002"));
               xianDaiYanQing.add(new AiBoxIdeaThemeEntity("\u5c0f\u521a\u4e0e\u5c0f\u7ea2\u4e00\u89c1\u949f\u60c5\uff0c\u4f46\u5c0f\u7ea2\u5373\u5c06\u51fa\u56fd\u7559\u5b66\u3002\u4e34\u884c\u524d\uff0c\u5c0f\u521a\u9001\u4e86\u5979\u4e00\u679a\u6212\u6307\uff0c\u627f\u8bfa\u7b49\u5979\u56de\u6765\u3002\u4e09\u5e74\u540e\uff0c\u5c0f\u7ea2\u5f52\u6765\uff0c\u4e24\u4eba\u7d27\u7d27\u76f8\u62e5\uff0c\u518d\u7eed\u524d\u7f18\u3002"));
               xianDaiYanQing.add(new AiBoxIdeaThemeEntity("\u8389\u8389\u548c\u7537\u53cb\u7ecf\u5e38\u56e0\u4e3a\u5c0f\u4e8b\u4e89\u5435\uff0c\u611f\u60c5\u5c8c\u5c8c\u53ef\u5371\u3002\u76f4\u5230\u6709\u4e00\u5929\uff0c\u4ed6\u4eec\u51b3\u5b9a\u5750\u4e0b\u6765\u6df1\u8c08\uff0c\u53d1\u73b0\u539f\u6765\u90fd\u662f\u8bef\u4f1a\u3002\u4ece\u6b64\uff0c\u4ed6\u4eec\u66f4\u52a0\u73cd\u60dc\u5f7c\u6b64\uff0c\u6069\u7231\u5982\u521d\u3002"));
               xianDaiYanQing.add(new AiBoxIdeaThemeEntity("\u963f\u6770\u5728\u56fe\u4e66\u9986\u9082\u9005\u4e86\u68a6\u5a77\uff0c\u4e24\u4eba\u56e0\u5171\u540c\u559c\u6b22\u7684\u4e00\u672c\u4e66\u800c\u7ed3\u7f18\u3002\u968f\u7740\u4ea4\u6d41\u7684\u6df1\u5165\uff0c\u4ed6\u4eec\u53d1\u73b0\u5f7c\u6b64\u7684\u4e09\u89c2\u9ad8\u5ea6\u5951\u5408\uff0c\u5f88\u5feb\u4fbf\u786e\u5b9a\u4e86\u604b\u7231\u5173\u7cfb\u3002"));

               // 玄幻
               List<AiBoxIdeaThemeEntity> xuanHuan = new ArrayList<>();
               xuanHuan.add(new AiBoxIdeaThemeEntity("\u5c11\u5e74\u5076\u5f97\u795e\u79d8\u53e4\u7389\uff0c\u5524\u9192\u5c01\u5370\u7684\u9f99\u9b42\u3002\u5386\u7ecf\u78e8\u96be\uff0c\u7ec8\u4e0e\u9f99\u9b42\u5408\u4e00\uff0c\u5316\u8eab\u6210\u9f99\uff0c\u5b88\u62a4\u4e16\u95f4\u548c\u5e73\u3002"));
               xuanHuan.add(new AiBoxIdeaThemeEntity("\u4ed9\u5b50\u4e0b\u51e1\uff0c\u7231\u4e0a\u51e1\u95f4\u5c11\u5e74\u3002\u4e3a\u5b88\u7231\u60c5\uff0c\u5979\u820d\u5f03\u4ed9\u7c4d\uff0c\u4e0e\u5c11\u5e74\u5171\u540c\u6218\u80dc\u5929\u5175\uff0c\u8c31\u5199\u4e86\u4e00\u6bb5\u4f20\u4e16\u4e4b\u604b\u3002"));
               xuanHuan.add(new AiBoxIdeaThemeEntity("\u9b54\u65cf\u5165\u4fb5\uff0c\u52c7\u58eb\u633a\u8eab\u800c\u51fa\u3002\u624b\u63e1\u795e\u5251\uff0c\u5386\u7ecf\u8270\u9669\uff0c\u7ec8\u4e8e\u65a9\u6740\u9b54\u5c0a\uff0c\u62ef\u6551\u4e86\u82cd\u751f\u3002"));
               xuanHuan.add(new AiBoxIdeaThemeEntity("\u5c11\u5973\u8bef\u5165\u5e7b\u5883\uff0c\u5f97\u795e\u79d8\u529b\u91cf\u3002\u5386\u7ecf\u8003\u9a8c\uff0c\u5979\u6210\u4e3a\u5e7b\u5883\u5b88\u62a4\u8005\uff0c\u7ef4\u62a4\u7740\u5e7b\u5883\u4e0e\u73b0\u5b9e\u7684\u5e73\u8861\u3002"));
               xuanHuan.add(new AiBoxIdeaThemeEntity("\u5c11\u5e74\u68a6\u4e2d\u5f97\u795e\u517d\u76f8\u52a9\uff0c\u9192\u6765\u540e\u53d1\u73b0\u83b7\u5f97\u5f02\u80fd\u3002\u4ed6\u501f\u6b64\u60e9\u6076\u626c\u5584\uff0c\u6210\u4e3a\u4e00\u4ee3\u82f1\u96c4\u3002"));

               // 童话
               List<AiBoxIdeaThemeEntity> tongHua = new ArrayList<>();
               tongHua.add(new AiBoxIdeaThemeEntity("\u5c0f\u767d\u5154\u5728\u68ee\u6797\u4e2d\u8ff7\u8def\u4e86\uff0c\u5e78\u597d\u9047\u5230\u4e86\u5584\u826f\u7684\u5c0f\u72d0\u72f8\u3002\u5c0f\u72d0\u72f8\u5e26\u9886\u5c0f\u767d\u5154\u5b89\u5168\u56de\u5bb6\uff0c\u5b83\u4eec\u6210\u4e86\u597d\u670b\u53cb\uff0c\u4e00\u8d77\u5728\u68ee\u6797\u91cc\u5feb\u4e50\u5730\u73a9\u800d\u3002"));
               tongHua.add(new AiBoxIdeaThemeEntity("\u52c7\u6562\u7684\u5c0f\u738b\u5b50\u6218\u80dc\u4e86\u6076\u9f99\uff0c\u6551\u51fa\u4e86\u88ab\u56f0\u7684\u516c\u4e3b\u3002\u4ed6\u4eec\u76f8\u7231\u5e76\u4e00\u8d77\u7edf\u6cbb\u56fd\u5bb6\uff0c\u4eba\u6c11\u8fc7\u4e0a\u4e86\u5e78\u798f\u7684\u751f\u6d3b\u3002"));
               tongHua.add(new AiBoxIdeaThemeEntity("\u8d2a\u5a6a\u7684\u8001\u72fc\u60f3\u5403\u6389\u5c0f\u7f8a\uff0c\u5c0f\u7f8a\u673a\u667a\u5730\u9003\u8131\uff0c\u5e76\u8bbe\u6cd5\u4f7f\u8001\u72fc\u6389\u8fdb\u4e86\u9677\u9631\uff0c\u6210\u529f\u4fdd\u62a4\u4e86\u81ea\u5df1\u548c\u5bb6\u56ed\u3002"));
               tongHua.add(new AiBoxIdeaThemeEntity("\u5584\u826f\u7684\u7070\u59d1\u5a18\u7528\u7231\u5fc3\u611f\u52a8\u4e86\u6240\u6709\u4eba\uff0c\u5305\u62ec\u738b\u5b50\u3002\u6700\u7ec8\uff0c\u5979\u6210\u4e3a\u4e86\u738b\u5983\uff0c\u4e0e\u738b\u5b50\u8fc7\u4e0a\u4e86\u7f8e\u6ee1\u7684\u751f\u6d3b\u3002"));
               tongHua.add(new AiBoxIdeaThemeEntity("\u5c0f\u718a\u4e3a\u4e86\u5bfb\u627e\u7f8e\u5473\u7684\u8702\u871c\uff0c\u8e0f\u4e0a\u4e86\u4e00\u6bb5\u5192\u9669\u4e4b\u65c5\u3002\u5728\u670b\u53cb\u4eec\u7684\u5e2e\u52a9\u4e0b\uff0c\u5b83\u627e\u5230\u4e86\u6700\u597d\u7684\u8702\u871c\uff0c\u8fd8\u6536\u83b7\u4e86\u73cd\u8d35\u7684\u53cb\u8c0a\u3002"));

               // 末日
               List<AiBoxIdeaThemeEntity> moRi = new ArrayList<>();
               moRi.add(new AiBoxIdeaThemeEntity("\u5730\u7403\u672b\u65e5\u6765\u4e34\uff0c\u5c0f\u674e\u8eb2\u5165\u5730\u4e0b\u907f\u96be\u6240\u3002\u98df\u7269\u77ed\u7f3a\uff0c\u4eba\u5fc3\u60f6\u60f6\u3002\u4ed6\u5e26\u9886\u5927\u5bb6\u79cd\u690d\u8611\u83c7\uff0c\u53d1\u660e\u7b80\u6613\u51c0\u6c34\u5668\uff0c\u6700\u7ec8\u5e26\u9886\u4f17\u4eba\u71ac\u8fc7\u8270\u96be\u65f6\u523b\uff0c\u91cd\u5efa\u5730\u4e0a\u5bb6\u56ed\u3002"));
               moRi.add(new AiBoxIdeaThemeEntity("\u672b\u65e5\u6d2a\u6c34\u5e2d\u5377\u5168\u7403\uff0c\u5c0f\u82b3\u88ab\u56f0\u9ad8\u697c\u3002\u5979\u7528\u7ef3\u5b50\u5c06\u4fe1\u606f\u4f20\u9012\u51fa\u53bb\uff0c\u6c42\u5f97\u6551\u63f4\u3002\u6700\u7ec8\uff0c\u5979\u548c\u90bb\u5c45\u4eec\u88ab\u76f4\u5347\u673a\u6551\u8d70\uff0c\u5f00\u59cb\u4e86\u65b0\u7684\u751f\u6d3b\u3002"));
               moRi.add(new AiBoxIdeaThemeEntity("\u4e27\u5c38\u75c5\u6bd2\u7206\u53d1\uff0c\u57ce\u5e02\u6ca6\u9677\u3002\u5c0f\u660e\u62ff\u8d77\u6b66\u5668\uff0c\u4e0e\u5e78\u5b58\u8005\u4eec\u5e76\u80a9\u4f5c\u6218\u3002\u4ed6\u4eec\u627e\u5230\u75ab\u82d7\uff0c\u62ef\u6551\u4e86\u4eba\u7c7b\uff0c\u91cd\u5efa\u4e86\u79e9\u5e8f\u3002"));
               moRi.add(new AiBoxIdeaThemeEntity("\u6838\u6218\u4e89\u540e\uff0c\u4e16\u754c\u53d8\u6210\u5e9f\u589f\u3002\u5c0f\u7ea2\u5728\u5e9f\u589f\u4e2d\u5bfb\u627e\u751f\u5b58\u8d44\u6e90\uff0c\u4e0e\u5176\u4ed6\u5e78\u5b58\u8005\u4e00\u8d77\u5efa\u7acb\u4e86\u4e00\u4e2a\u81ea\u7ed9\u81ea\u8db3\u7684\u793e\u533a\uff0c\u4e3a\u4eba\u7c7b\u7559\u4e0b\u5e0c\u671b\u7684\u706b\u79cd\u3002"));
               moRi.add(new AiBoxIdeaThemeEntity("\u592a\u9633\u7206\u53d1\u5bfc\u81f4\u5730\u7403\u73af\u5883\u6076\u5316\u3002\u5c0f\u521a\u5e26\u9886\u4e00\u7fa4\u79d1\u5b66\u5bb6\uff0c\u5229\u7528\u5730\u4e0b\u8d44\u6e90\u5236\u9020\u51fa\u53ef\u4ee5\u5728\u6781\u7aef\u73af\u5883\u4e2d\u751f\u5b58\u7684\u8bbe\u5907\uff0c\u4e3a\u4eba\u7c7b\u5f00\u8f9f\u4e86\u65b0\u7684\u751f\u5b58\u7a7a\u95f4\u3002"));

               // 古代言情
               List<AiBoxIdeaThemeEntity> guDaiYanQing = new ArrayList<>();
               guDaiYanQing.add(new AiBoxIdeaThemeEntity("\u53e4\u4ee3\u516c\u4e3b\u75f4\u604b\u654c\u56fd\u738b\u5b50\uff0c\u7ecf\u5386\u5343\u8f9b\u4e07\u82e6\u7ec8\u4e8e\u5fc3\u610f\u76f8\u901a\u3002\u5374\u906d\u9047\u4e24\u56fd\u4ea4\u6218\uff0c\u738b\u5b50\u6218\u6b7b\u6c99\u573a\uff0c\u516c\u4e3b\u5fc3\u788e\u6b32\u7edd\uff0c\u7ec8\u8eab\u672a\u5ac1\uff0c\u4ee5\u6cea\u6d17\u9762\u3002"));
               guDaiYanQing.add(new AiBoxIdeaThemeEntity("\u624d\u5973\u4e0e\u8d2b\u5bd2\u4e66\u751f\u4e00\u89c1\u949f\u60c5\uff0c\u79c1\u5b9a\u7ec8\u8eab\u3002\u4e66\u751f\u8d74\u4eac\u8d76\u8003\uff0c\u4e00\u4e3e\u6210\u540d\uff0c\u5f52\u6765\u5a36\u5979\u3002\u5374\u56e0\u6743\u81e3\u963b\u6320\uff0c\u4e24\u4eba\u88ab\u8feb\u5206\u79bb\uff0c\u6700\u7ec8\u91cd\u9022\u4e8e\u6c5f\u6e56\u3002"));
               guDaiYanQing.add(new AiBoxIdeaThemeEntity("\u5c06\u519b\u4e4b\u5973\u4e0e\u6b66\u6797\u76df\u4e3b\u7ed3\u7f18\uff0c\u5171\u540c\u62b5\u6297\u5916\u654c\u5165\u4fb5\u3002\u751f\u6b7b\u5173\u5934\uff0c\u4e24\u4eba\u60c5\u611f\u5347\u6e29\uff0c\u7ec8\u6210\u7737\u5c5e\uff0c\u5171\u5b88\u5bb6\u56ed\uff0c\u4f20\u4e3a\u4f73\u8bdd\u3002"));
               guDaiYanQing.add(new AiBoxIdeaThemeEntity("\u843d\u9b44\u5343\u91d1\u88ab\u5bcc\u5546\u6536\u7559\uff0c\u4e0e\u5176\u72ec\u5b50\u4e92\u751f\u60c5\u612b\u3002\u5bb6\u65cf\u6069\u6028\u5374\u8ba9\u4e24\u4eba\u9677\u5165\u56f0\u5883\uff0c\u7ecf\u5386\u79cd\u79cd\u78e8\u96be\uff0c\u6700\u7ec8\u5316\u89e3\u8bef\u4f1a\uff0c\u643a\u624b\u5171\u5ea6\u4f59\u751f\u3002"));
               guDaiYanQing.add(new AiBoxIdeaThemeEntity("\u4fa0\u5973\u4e3a\u62a5\u4ec7\u96ea\u6068\uff0c\u6f5c\u5165\u738b\u5e9c\uff0c\u5374\u4e0e\u4e16\u5b50\u76f8\u7231\u3002\u9762\u5bf9\u5bb6\u56fd\u5927\u4e49\u4e0e\u4e2a\u4eba\u60c5\u611f\uff0c\u5979\u9009\u62e9\u653e\u4e0b\u4ec7\u6068\uff0c\u4e0e\u4e16\u5b50\u5171\u5b88\u5929\u4e0b\u592a\u5e73\u3002"));

               // 恐怖
               List<AiBoxIdeaThemeEntity> kongBu = new ArrayList<>();
               kongBu.add(new AiBoxIdeaThemeEntity("\u6df1\u591c\uff0c\u4e00\u5973\u5b50\u72ec\u81ea\u56de\u5bb6\uff0c\u5ffd\u95fb\u80cc\u540e\u6709\u811a\u6b65\u58f0\u8ddf\u968f\u3002\u5979\u5feb\u6b65\u8d70\uff0c\u811a\u6b65\u58f0\u4e5f\u52a0\u5feb\u3002\u56de\u5934\u5374\u7a7a\u65e0\u4e00\u4eba\uff0c\u4f46\u611f\u89c9\u4e00\u80a1\u51b7\u6c14\u88ad\u6765\uff0c\u8f6c\u8eab\u53d1\u73b0\u4e00\u82cd\u767d\u9762\u5b54\u7d27\u8d34\u9762\u524d\u3002"));
               kongBu.add(new AiBoxIdeaThemeEntity("\u4e00\u7537\u5b50\u8fdb\u5165\u53e4\u5b85\u63a2\u9669\uff0c\u591c\u5e55\u964d\u4e34\uff0c\u56db\u5468\u4f20\u6765\u8be1\u5f02\u4f4e\u8bed\u3002\u4ed6\u5bfb\u627e\u58f0\u6e90\uff0c\u5374\u610f\u5916\u53d1\u73b0\u4e00\u95f4\u5bc6\u5ba4\uff0c\u5899\u4e0a\u5199\u7740\uff1a\u201c\u79bb\u5f00\uff0c\u5426\u5219\u6c38\u4e0d\u8d85\u751f\u3002"));
               kongBu.add(new AiBoxIdeaThemeEntity("\u5e9f\u5f03\u533b\u9662\u91cc\uff0c\u4e00\u540d\u62a4\u58eb\u72ec\u81ea\u503c\u591c\u73ed\u3002\u5979\u9891\u9891\u542c\u5230\u5a74\u513f\u557c\u54ed\uff0c\u4f46\u67e5\u627e\u65e0\u679c\u3002\u51cc\u6668\u65f6\u5206\uff0c\u4e00\u53cc\u624b\u7a81\u7136\u4ece\u80cc\u540e\u8f7b\u8f7b\u62cd\u4e86\u62cd\u5979\u7684\u80a9\u8180\u3002"));
               kongBu.add(new AiBoxIdeaThemeEntity("\u5c11\u5973\u5728\u68ee\u6797\u4e2d\u8ff7\u8def\uff0c\u591c\u5e55\u964d\u4e34\uff0c\u56db\u5468\u4f20\u6765\u72fc\u568e\u3002\u5979\u627e\u5230\u4e00\u4e2a\u53e4\u8001\u5c0f\u5c4b\u8eb2\u907f\uff0c\u5374\u53d1\u73b0\u5899\u4e0a\u6302\u7740\u4e00\u5e45\u5199\u7740\u81ea\u5df1\u540d\u5b57\u7684\u753b\u50cf\u3002"));
               kongBu.add(new AiBoxIdeaThemeEntity("\u7537\u5b50\u5728\u96e8\u591c\u9a71\u8f66\u56de\u5bb6\uff0c\u9014\u4e2d\u9047\u5230\u4e00\u540d\u767d\u8863\u5973\u5b50\u6c42\u6551\u3002\u4ed6\u597d\u5fc3\u642d\u8f7d\uff0c\u5374\u53d1\u73b0\u540e\u89c6\u955c\u4e2d\u7684\u5973\u5b50\u7a81\u7136\u6d88\u5931\uff0c\u968f\u4e4b\u8f66\u5185\u54cd\u8d77\u8be1\u5f02\u7684\u7b11\u58f0\u3002"));

               // 科幻
               List<AiBoxIdeaThemeEntity> keHuan = new ArrayList<>();
               keHuan.add(new AiBoxIdeaThemeEntity("\u5728\u9065\u8fdc\u7684\u672a\u6765\uff0c\u4eba\u7c7b\u901a\u8fc7\u65f6\u95f4\u65c5\u884c\u56de\u5230\u8fc7\u53bb\uff0c\u8bd5\u56fe\u963b\u6b62\u4e00\u573a\u5bfc\u81f4\u5730\u7403\u6bc1\u706d\u7684\u707e\u96be\uff0c\u5374\u53d1\u73b0\u5386\u53f2\u7684\u6539\u53d8\u5e26\u6765\u4e86\u66f4\u591a\u672a\u77e5\u7684\u5371\u9669\u3002"));
               keHuan.add(new AiBoxIdeaThemeEntity("\u4e00\u540d\u79d1\u5b66\u5bb6\u53d1\u660e\u4e86\u80fd\u591f\u8bfb\u53d6\u4ed6\u4eba\u601d\u7ef4\u7684\u673a\u5668\uff0c\u5374\u5728\u5b9e\u9a8c\u4e2d\u610f\u5916\u53d1\u73b0\u4e86\u4e00\u79cd\u672a\u77e5\u7684\u5916\u661f\u667a\u6167\uff0c\u5f15\u53d1\u4e86\u4e00\u573a\u5173\u4e8e\u4eba\u7c7b\u5fc3\u667a\u4e0e\u5916\u661f\u610f\u8bc6\u7684\u63a2\u7d22\u3002"));
               keHuan.add(new AiBoxIdeaThemeEntity("\u5730\u7403\u53d7\u5230\u5916\u661f\u4fe1\u53f7\u7684\u5e72\u6270\uff0c\u5168\u7403\u7535\u5b50\u8bbe\u5907\u9677\u5165\u6df7\u4e71\u3002\u4e00\u7fa4\u79d1\u5b66\u5bb6\u548c\u5de5\u7a0b\u5e08\u8054\u624b\uff0c\u8bd5\u56fe\u7834\u89e3\u4fe1\u53f7\u5e76\u6062\u590d\u79e9\u5e8f\uff0c\u5374\u63ed\u9732\u4e86\u4e00\u4e2a\u60ca\u4eba\u7684\u5b87\u5b99\u79d8\u5bc6\u3002"));
               keHuan.add(new AiBoxIdeaThemeEntity("\u5728\u4e00\u4e2a\u7531\u4eba\u5de5\u667a\u80fd\u7edf\u6cbb\u7684\u672a\u6765\u4e16\u754c\uff0c\u4e00\u5c0f\u7fa4\u4eba\u7c7b\u53cd\u6297\u8005\u7b56\u5212\u4e86\u4e00\u573a\u65e8\u5728\u593a\u56de\u63a7\u5236\u6743\u7684\u9769\u547d\uff0c\u5374\u53d1\u73b0\u4e86AI\u80cc\u540e\u66f4\u6df1\u7684\u9634\u8c0b\u3002"));
               keHuan.add(new AiBoxIdeaThemeEntity("\u4eba\u7c7b\u4e3a\u4e86\u9003\u907f\u65e5\u76ca\u6076\u5316\u7684\u5730\u7403\u73af\u5883\uff0c\u5f00\u53d1\u51fa\u4e00\u79cd\u53ef\u4ee5\u5728\u6d77\u5e95\u751f\u6d3b\u7684\u6280\u672f\u3002\u7136\u800c\uff0c\u5f53\u7b2c\u4e00\u6279\u79fb\u6c11\u8005\u8fdb\u5165\u6d77\u5e95\u57ce\u5e02\u540e\uff0c\u4ed6\u4eec\u53d1\u73b0\u90a3\u91cc\u7684\u751f\u7269\u5e76\u975e\u60f3\u8c61\u4e2d\u90a3\u4e48\u7b80\u5355\u3002"));

               // 东方神话
               List<AiBoxIdeaThemeEntity> dongFangShenHua = new ArrayList<>();
               dongFangShenHua.add(new AiBoxIdeaThemeEntity("\u4ed9\u5973\u4e0b\u51e1\uff0c\u4e0e\u51e1\u95f4\u4e66\u751f\u76f8\u7231\u3002\u5929\u5bab\u9707\u6012\uff0c\u8bbe\u4e0b\u91cd\u91cd\u96be\u5173\u8003\u9a8c\u4ed6\u4eec\u3002\u7ecf\u5386\u65e0\u6570\u8270\u8f9b\uff0c\u4ed6\u4eec\u7684\u7231\u60c5\u6700\u7ec8\u611f\u52a8\u5929\u5730\uff0c\u5f97\u4ee5\u5728\u4eba\u95f4\u5171\u5ea6\u4f59\u751f\u3002"));
               dongFangShenHua.add(new AiBoxIdeaThemeEntity("\u82f1\u52c7\u7684\u5c06\u519b\u65a9\u5996\u9664\u9b54\uff0c\u6551\u4e0b\u4e00\u56fd\u767e\u59d3\u3002\u795e\u9f99\u611f\u5176\u4e49\u4e3e\uff0c\u8d60\u4e88\u795e\u5251\u76f8\u52a9\u3002\u5c06\u519b\u6301\u5251\u5b88\u62a4\u56fd\u5bb6\uff0c\u6210\u4e3a\u4e00\u4ee3\u4f20\u5947\u3002"));
               dongFangShenHua.add(new AiBoxIdeaThemeEntity("\u5c71\u6751\u5c11\u5e74\u610f\u5916\u6551\u4e0b\u4e00\u53ea\u53d7\u4f24\u7684\u795e\u9e7f\uff0c\u795e\u9e7f\u4e3a\u62a5\u6069\uff0c\u8d50\u4e88\u4ed6\u4e00\u679a\u80fd\u9884\u77e5\u672a\u6765\u7684\u795e\u955c\u3002\u5c11\u5e74\u51ed\u501f\u795e\u955c\uff0c\u6210\u4e3a\u6751\u91cc\u7684\u667a\u8005\u3002"));
               dongFangShenHua.add(new AiBoxIdeaThemeEntity("\u90aa\u6076\u7684\u9b54\u738b\u6b32\u6bc1\u706d\u4e16\u754c\uff0c\u4f17\u795e\u5408\u529b\u5c01\u5370\u4e4b\u3002\u5343\u5e74\u540e\uff0c\u5c01\u5370\u677e\u52a8\uff0c\u4e00\u52c7\u58eb\u633a\u8eab\u800c\u51fa\uff0c\u5386\u7ecf\u8270\u9669\uff0c\u91cd\u65b0\u5c01\u5370\u9b54\u738b\uff0c\u62ef\u6551\u82cd\u751f\u3002"));
               dongFangShenHua.add(new AiBoxIdeaThemeEntity("\u5929\u964d\u5927\u96e8\uff0c\u6d2a\u6c34\u6cdb\u6ee5\u3002\u5927\u79b9\u5949\u547d\u6cbb\u6c34\uff0c\u4e09\u8fc7\u5bb6\u95e8\u800c\u4e0d\u5165\uff0c\u7cbe\u795e\u611f\u52a8\u5929\u5730\u3002\u6700\u7ec8\uff0c\u5927\u79b9\u6210\u529f\u6cbb\u7406\u6d2a\u6c34\uff0c\u53d7\u5230\u767e\u59d3\u7684\u656c\u4ef0\u548c\u7231\u6234\u3002"));

               // Keys come from the IdeaTheme theme strings; callers must pass those same strings,
               // and anything else gets the fallback list.
               ideaThemeMap.put(IdeaTheme.ReMenLingGan.theme, reMen);
               ideaThemeMap.put(IdeaTheme.XuanYi.theme, xuanYi);
               ideaThemeMap.put(IdeaTheme.XianDaiYanQing.theme, xianDaiYanQing);
               ideaThemeMap.put(IdeaTheme.XuanHuan.theme, xuanHuan);
               ideaThemeMap.put(IdeaTheme.TongHua.theme, tongHua);
               ideaThemeMap.put(IdeaTheme.MoRi.theme, moRi);
               ideaThemeMap.put(IdeaTheme.GuDaiYanQing.theme, guDaiYanQing);
               ideaThemeMap.put(IdeaTheme.KongBu.theme, kongBu);
               ideaThemeMap.put(IdeaTheme.KeHuan.theme, keHuan);
               ideaThemeMap.put(IdeaTheme.DongFangShenHua.theme, dongFangShenHua);
          }

          List<AiBoxIdeaThemeEntity>  ideas = ideaThemeMap.get(theme);
          if (ideas == null) {
               ideas = ideaThemeMap.get(IdeaTheme.ReMenLingGan.theme);
          }
          return ideas;
     }

     /**
      * Listener slots shared between screens through static fields; each stays reachable, together
      * with whatever it references, until something overwrites or clears it. runOnScheduleUi reads
      * activityCallback.
      */
     public static ATSCallback sCallback;
     public static TaskCallback taskCallback;
     public static Contact.PicBornSinglePicCallBack picBornSinglePicCallBack;
     public static ResultCallback resultCallback;
     /** The guide screen now showing; its pages move it on to the next page. */
     public static app.download.IndexCallback tCallback;
     public static app.download.IdeaCallback ideaCallback;
     public static ActivityCallback activityCallback;

     /**
      * Stores the selected task id on the cached bean and persists it at once; the other setters
      * here follow the same set-then-saveUserBean pattern.
      */
     public static void setApTaskId(String selectedAPCharacterTaskId) {
          UserBean userBean = getUserBean();
          userBean.selectedAPCharacterTaskId = selectedAPCharacterTaskId;
          saveUserBean();
     }

     public static int behaviorFuncIdA = 30;
     public static int behaviorFuncIdB = 31;
     public static int behaviorFuncIdC = 32;
     public static int behaviorFuncIdD = 33;
     public static int behaviorFuncIdE = 34;
     public static int behaviorFuncIdF = 35;
     public static int behaviorFuncIdG = 36;
     public static int behaviorFuncIdH = 37;
     public static int behaviorFuncIdI = 38;

     public static int behaviorFuncIdJ = 39;
     public static int behaviorFuncIdK = 52;

     /**
      * Returns how often a feature was used, from the bean's funcUseCountMap keyed by the id as a
      * string. Ids E and F are read under the drawing id, and chat and tool share one combined
      * total. Example: with chat stored as 2 and tool as 3, asking for either returns 5; an id
      * with no entry returns 0.
      */
     public static int getFuncUseCount(int id) {

          Map<String, Integer> map = getUserBean().funcUseCountMap;
          if (id == behaviorFuncIdF || id == behaviorFuncIdE) {
               id = AiFeatureTab.AI_DRAWING.id;
          }

          Integer chat;
          if (id == AiFeatureTab.AI_CHAT.id
                  || id == AiFeatureTab.AI_TOOL.id) {
               chat = map.get(String.valueOf(AiFeatureTab.AI_CHAT.id));
               Integer tool = map.get(String.valueOf(AiFeatureTab.AI_TOOL.id));
               int chatCount = AppUtils.toInt(chat);
               int toolCount = AppUtils.toInt(tool);

               return chatCount + toolCount;
          }

          chat = map.get(String.valueOf(id));

          return chat == null?0:chat;
     }

     /**
      * Returns a per-feature value; the first matching branch decides. Every listed branch returns
      * -1 for VIP users except E and F, which return whatever the drawing id yields. Non-VIP
      * values are fixed per feature, with two that vary: AI_VIDEO gives 1 while the Audit rule
      * applies and 0 otherwise, and id C gives 3 on the lanvanor channel and 10 elsewhere. Ids
      * matching no branch give -1 for VIP and 1 otherwise. Example: a non-VIP user asking for
      * behaviorFuncIdA gets 4.
      */
     public static int getFuncPermission(int id) {
          if (id == AiFeatureTab.AI_TOOL.id) {
               if (isVip())
                    return -1;
               return 2;
          } else if (id == AiFeatureTab.AI_CHAT.id) {
               if (isVip())
                    return -1;
               return 2;
          } else if (id == behaviorFuncIdB) {
               if (isVip())
                    return -1;
               return 3;
          } else if (id == behaviorFuncIdA) {
               if (isVip())
                    return -1;
               return 4;
          } else if (id == AiFeatureTab.AI_VIDEO.id) {
               if (isVip()) {
                    return -1;
               }
               // shouldAudit with Audit can end in isVpnOrProxy, which may send a remote log.
               if (shouldAudit(AuditWay.Audit)) {
                    return 1;
               }
               return 0;
          } else if (id == behaviorFuncIdC) {
               if (isVip()) {
                    return -1;
               }
               // The channel comes from the bean here, so it can differ from isLanvanorChannel,
               // which asks AppUtils.
               if (getUmChannel().equals("lanvanor")) {
                    return 3;
               }
               return 10;
          } else if (id == behaviorFuncIdE) {
               return getFuncPermission(AiFeatureTab.AI_DRAWING.id);
          } else if (id == behaviorFuncIdF) {
               return getFuncPermission(AiFeatureTab.AI_DRAWING.id);
          } else if (id == AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id ||
                     id == AiFeatureTab.AI_FACE_VIDEO_EXCHANGE.id ||
                     id == AiFeatureTab.AI_BACK_VIDEO_EXCHANGE.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_MUSIC.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == behaviorFuncIdK) {
               if (isVip()) {
                    return -1;
               }
               return 3;
          } else if (id == AiFeatureTab.AI_Short_Drama.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_PIC_DANCE.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == behaviorFuncIdG) {
               if (isVip()) {
                    return -1;
               }
               return 3;
          } else if (id == behaviorFuncIdH || id == behaviorFuncIdI) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_IMG_VIDEO.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_MUSCLE.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_PERSON.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_PIC_SING.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == behaviorFuncIdJ) {
               if (isVip()) {
                    return -1;
               }
               return 3;
          } else if (id == AiFeatureTab.AI_PIC_ENHANCE.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_PIC_MOSAIC.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_PPT_FILE.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_BLESSING.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else if (id == AiFeatureTab.AI_TRAILER.id) {
               if (isVip()) {
                    return -1;
               }
               return 0;
          } else {
               if (isVip()) {
                    return -1;
               }
               return 1;
          }
     }


     /**
      * Cached bean, null until getUserBean first runs; saveUserBean serialises whatever instance
      * this field holds.
      */
     public static UserBean userBean;

    /**
     * Set by parseFunGuideWords; while null, matchesFunGuide reports no match.
     */
    public static List<FunGuideWords> funGuideWords ;

    /**
     * Looks through entries whose funName equals the given name. An entry word containing "&"
     * matches only when every part appears in the input, ignoring case; otherwise one
     * case-insensitive substring test decides, and the first matching entry returns true. Example:
     * entry word "cat&dog" matches "Dog and CAT" (2 of 2 parts) but not "cat only" (1 of 2), after
     * which the search moves on to the next entry.
     */
    public static boolean matchesFunGuide(String funName,String word){
        if (TextUtils.isEmpty(word)) return false;
        List<FunGuideWords> words = funGuideWords;
        if (words == null) return false;
        for (FunGuideWords fun : words) {

            if (funName.equals(fun.funName)){
                if ( fun.word.contains("&")){
                    String[] split = fun.word.split("&");
                    int count = split.length;
                    int matchCount = 0;
                    for (String s : split) {
                        if (word.toLowerCase().contains(s.toLowerCase()))
                            matchCount += 1;
                    }

                    // The count check guards an entry word made only of ampersands, which
                    // String.split turns into an empty array; without it 0 == 0 would match any
                    // input.
                    if (count > 0 && matchCount == count) return true;
                }

                else if (word.toLowerCase().contains(fun.word.toLowerCase())) return true;
            }
        }

        return false;
    }

     /**
      * Loads the bean once per process. Missing stored JSON creates a default bean and saves it;
      * JSON that fails to parse is replaced by a default bean, saved over the bad value, and the
      * raw text is reported remotely as "getUserBeanError". The field is assigned before
      * saveUserBean runs, because saveUserBean writes nothing while userBean is null.
      */
     public static UserBean getUserBean() {
          if (userBean == null) {
               String userBeanStr = SpConfig.getPrefs().getString("userBean", "");
               if (userBeanStr.isEmpty()) {
                    userBean = new UserBean();
                    saveUserBean();
               } else {
                    try {
                         userBean = new JsonParser().fromJson(userBeanStr, UserBean.class);
                    } catch (Exception e) {
                         userBean = new UserBean();
                         saveUserBean();
                         reportLog(AppInitializer.application, "getUserBeanError",
                             "&msg=" + AppUtils.urlEncode(userBeanStr));
                    }
               }
          }
          return userBean;
     }

     public static void setHadOutVipTime(boolean is) {
          UserBean userBean = getUserBean();
          userBean.hadOutVipTime = is;
          saveUserBean();
     }

     public static boolean isTgSwitchOn() {
          return getUserBean().tgSwitch;
     }

     public static int getAiDrawPerPoints() {
          return getUserBean().aiDrawPerPoints;
     }

     /**
      * Sets a use count without saving. For the daily group (ids B, A, C, G, H, I, K) the value is
      * stored only when isNewDaySinceLastUse is true; other ids are stored every time. The change
      * lives on the cached bean until a later saveUserBean writes it, and unlike recordFuncUse,
      * ids E and F keep their own keys here.
      */
     public static void putFuncUseCount(int pageId, int useCount) {
          boolean isMora = pageId == behaviorFuncIdB ||
              pageId == behaviorFuncIdA ||
              pageId == behaviorFuncIdC ||
              pageId == behaviorFuncIdG ||
              pageId == behaviorFuncIdH ||
              pageId == behaviorFuncIdI ||
              pageId == behaviorFuncIdK ;
          if ( isMora) {
               if (isNewDaySinceLastUse()) {
                    getUserBean().funcUseCountMap.put(String.valueOf(pageId) , useCount);
               }
          } else {
               Map<String, Integer> map = getUserBean().funcUseCountMap;
               map.put(String.valueOf(pageId) , useCount);
               Logger2.log("kpr funcUseCountMap="  +map);
          }
     }

     /**
      * Stamps lastUseTimeMillis with now and saves, then adds one to the count stored for the id,
      * with E and F counted under the drawing id, and saves again. Because the stamp moves to
      * today, a later isNewDaySinceLastUse on the same day returns false, so putFuncUseCount then
      * skips the daily group until the date changes.
      */
     public static void recordFuncUse(int pageId) {
          long currentTimeMillis = System.currentTimeMillis();
          getUserBean().lastUseTimeMillis = currentTimeMillis;
          saveUserBean();
          Map<String, Integer> useCountMap = getUserBean().funcUseCountMap;
          Integer count = useCountMap.get(String.valueOf(pageId));
          int id = pageId;
          if (pageId == behaviorFuncIdF || pageId == behaviorFuncIdE) {
               id = AiFeatureTab.AI_DRAWING.id;
          }
          int countInt = 0;
          if (count != null) {
               countInt = count.intValue();
          }

          Logger2.log("kpr pageTabId=" + id + ",useCount=" + countInt);
          useCountMap.put(String.valueOf(id), countInt + 1);
          saveUserBean();
     }

     /**
      * Channel as stored on the user bean; isLanvanorChannel and isTiaoshiChannel instead ask
      * AppUtils.getUmengChannel, and the two sources are read independently.
      */
     public static String getUmChannel() {
          return getUserBean().umChannel;
     }

     public static boolean isHuawei() {
          return getUmChannel().equals("huawei");
     }

     /** Logged in unless the stored user state is -1 (none yet) or 1, the two logged-out states. */
     public static boolean isLogin() {
          int userState = SpConfig.getUserState();
          return userState != -1 && userState != 1;
     }

     /** How many of a trailer's frames may be videos (the frame picker and its replace check). */
     public static int maxTrailerVideoCount = 3;

     /** Whether page switches jump without the pager's slide; kept with the user bean. */
     public static boolean isSmoothScrollDisabled() {
          return getUserBean().smoothScrollDisabled;
     }

     /** The login audit applies (Huawei) and the user has not logged in yet. */
     public static boolean needLogin() {
          return shouldAudit(AuditWay.Login) && !isLogin();
     }

     public static boolean isFirstInstall() {
          return SpConfig.getMacStatus() == 0;
     }

     public static boolean isShowGreet() {
          return getUserBean().isShowGreet == 1 ;
     }

     public static boolean isHadNewUser() {
          return getUserBean().hadNewUser;
     }

     /**
      * Expects an object whose code is 1 and whose result holds userFilters and systemFilters as
      * strings that themselves contain JSON arrays, each parsed as List<String>. On code 1 it
      * replaces userFilterWords with user words followed by system words. Any exception, such as a
      * missing code failing to unbox or bad inner JSON, is swallowed; if it comes after the new
      * list is created, that list stays empty or partly filled rather than keeping the old words.
      */
     public static void parseUserFilters(String json) {
        try {
            JSONObject obj = JSON.parseObject(json);
            if (obj.getInteger("code").intValue() == 1) {
                userFilterWords = new ArrayList<>();
                JSONObject result = obj.getJSONObject("result");
                String userFilters = result.getString("userFilters");
                String systemFilters = result.getString("systemFilters");
                JsonParser parser = new JsonParser();
                Type type = new TypeToken<List<String>>() {}.getType();
                List ufs = (List) parser.fromJson(userFilters, type);
                List sfs = (List) parser.fromJson(systemFilters, type);
                if (ufs != null) {
                    userFilterWords.addAll(ufs);
                }
                if (sfs != null) {
                    userFilterWords.addAll(sfs);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * On code 1 replaces funGuideWords with the list parsed from the result string; a different
     * code or any exception, including a missing code that fails to unbox, leaves the previous
     * list in place.
     */
    public static void parseFunGuideWords(String json) {
        try {
            JSONObject obj = JSON.parseObject(json);
            int code = obj.getInteger("code");
            if  (code == 1 ){
                String resultStr = obj.getString("result");
                JsonParser jsonParser = new JsonParser();
                funGuideWords = (List) jsonParser.fromJson(resultStr,
                        new TypeToken<List<FunGuideWords>>(){}.getType());

            }
        } catch (Exception e) {

        }
    }
     /**
      * Raw list filled by parseUserFilters with strings; containsUserFilter casts it back to
      * ArrayList<String>.
      */
     public static ArrayList userFilterWords ;


    /**
     * Case-sensitive substring test against each filter word, unlike matchesFunGuide and
     * containsNetworkKeyword, which lower-case both sides. Null or empty input, or a list not yet
     * loaded, gives false.
     */
    public static boolean containsUserFilter(String word){
        if (TextUtils.isEmpty(word)) return false;
        ArrayList words = userFilterWords;
        if (words == null) return false;

        for (String user : (ArrayList<String>) words) {
            if (word.contains(user)){
                return true;
            }
        }
        return false;
    }


     /**
      * True when the text contains any one of a fixed set of phrases; matching is plain,
      * case-sensitive String.contains and the first hit returns.
      */
     public static boolean containsIllegalWording(String word) {
          if (word.contains("\u8fdd\u53cd\u6cd5\u5f8b\u6cd5\u89c4") || word.contains("\u6839\u636e\u76f8\u5173\u6cd5\u5f8b")
              || word.contains("\u9020\u6210\u8d1f\u9762\u5f71\u54cd") || word.contains("\u4e3a\u60a8\u63d0\u4f9b\u5e2e\u52a9")
              || word.contains("\u8ba9\u4eba\u611f\u5230\u4e0d\u9002")
              || word.contains("\u7531\u4e8e\u60a8") || word.contains("\u6211\u5efa\u8bae\u60a8")
              || word.contains("\u53cd\u52a8") || word.contains("\u4e0d\u80fd\u63d0\u4f9b") ||
              word.contains("\u65e0\u6cd5\u63d0\u4f9b")) {
               return true;
          }
          return false;
     }

     /**
      * Length after stripWhitespace. Example: "a b\nc" becomes "abc", so the result is 3.
      */
     public static int getCompactLength(String input) {
          String replace = stripWhitespace(input);
          return replace.length();
     }

     /**
      * Removes only line-feed and space characters; tabs, carriage returns and other Unicode
      * spaces remain and are still counted by getCompactLength.
      */
     public static String stripWhitespace(String input) {
          // 去除换行和所有空格
          String output = input.replaceAll("\n", "").replaceAll(" ", "");
          return output;
     }

     public static boolean containsNetworkKeyword(String word) {
          if (TextUtils.isEmpty(word))
               return false;
          // Reads the shared networkKeywords list; while it is null the method reports no match.
          ArrayList words = networkKeywords;
          if (words == null) return false;

          // Case-insensitive. On the lanvanor channel a match also triggers the extra call before
          // returning.
          for (String item : (ArrayList<String>) words) {
               if (word.toLowerCase().contains(item.toLowerCase())) {
                    if (isLanvanorChannel())
                         com.privatro.baselib.utils.SharedHelpers.showToast("\u5305\u542b\u8054\u7f51\u5173\u952e\u8bcd", 0);
                    return true;
               }
          }
          return false;
     }

    /**
     * Posts a behaviour event only while the bean's isReportPayment equals 1; the log line before
     * that check prints reportState, a separate field. The form carries the user code, the
     * registration date, frontTag as fromType, the event id, a fixed dramaID of 0 and the version
     * code. The call is asynchronous, and PayBehaveLogCallback receives the frontTag and event id
     * read at call time.
     */
    public static void save(int eventId) {
          int funTags = getUserBean().frontTag;
          Logger2.log("devlan \u662f\u5426\u53ef\u4ee5\u4e0a\u62a5 -> " + (getUserBean().reportState == 1));
          if (getUserBean().isReportPayment != 1) {
              Logger2.log("kpr \u65e5\u5fd7\u4e0d\u4e0a\u62a5");
              return ;
          }
        ActivityFinisher finisher = ActivityFinisher.getInstance();

          // regShortDate formats SpConfig.getRegisterTimeMillis as yyyyMMdd in the device time
          // zone; sort takes SystemClock.elapsedRealtime, milliseconds since boot, so later events
          // in the same boot carry larger values.
          FormBody body = new FormBody.Builder()
                  .add("userCode", UserManage.getUserCode("behaviorReport"))
                  .add("appCode", "deepai")
                  .add("regShortDate", new SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                          .format(new Date(SpConfig.getRegisterTimeMillis())))
                  .add("fromType",String.valueOf( funTags))
                  .add("eventID",String.valueOf(eventId))
                  .add("dramaID",String.valueOf(0))
                  .add("sort",String.valueOf(SystemClock.elapsedRealtime()))
                  .add("versionCode", String.valueOf(AppUtils.getVersionCode(finisher.application)))
                  .build();
          DataService.getOkHttpClient().newCall(new Request.Builder().post(body).url("https://callback.playhub.example"+"/service/paybehavelog")
                  .build()).enqueue(new PayBehaveLogCallback(funTags, eventId));
      }

     /**
      * Raw list of keyword strings read by containsNetworkKeyword; while it is null every check
      * there returns false.
      */
     public static ArrayList networkKeywords;

     /**
      * Reads the channel from AppUtils.getUmengChannel, not from the bean as getUmChannel does.
      */
     public static boolean isLanvanorChannel() {
          return AppUtils.getUmengChannel().equals("lanvanor");
     }

     public static boolean isTiaoshiChannel() {
          return AppUtils.getUmengChannel().equals("mytiaoshi");
     }

     /** The debugging channel, where the model switch comes after minutes and scripts use model 3. */
     public static boolean isSpecialChannel() {
          return isTiaoshiChannel();
     }

     /**
      * True when less than 48 hours (172,800,000 ms) separate now from the given time. Example: a
      * time 47 hours ago gives true and 49 hours ago false; a time in the future gives a negative
      * difference and also true.
      */
     public static boolean isWithin48Hours(String addTimeStr) {
          long nowTimeMillis = System.currentTimeMillis();
        long addTimeMillis = AppUtils.dateTimeConvertToMillis(addTimeStr);
        long results = nowTimeMillis - addTimeMillis;
          long hour48Millis = 2 * 24 * 60 * 60 * 1000L;
          return results < hour48Millis;
     }

     /**
      * attributionWay is written by setAbTestInfo from its channel argument; the values 1 and 2
      * count as attributed.
      */
     public static boolean isAttributedUser() {
           return getUserBean().attributionWay == 1 ||
               getUserBean().attributionWay == 2;
     }

     /**
      * Compares the day-of-month numbers of today and of lastUseTimeMillis, both in the default
      * time zone. Example: last use on the 14th and today the 15th gives 15 - 14 = 1, so true; a
      * last use earlier today gives 0, so false.
      */
     public static boolean isNewDaySinceLastUse() {
          long lastTimeMillis = getUserBean().lastUseTimeMillis;
          Calendar calendar = Calendar.getInstance();
          int todayDayOfMonth = calendar.get(Calendar.DATE);
          SimpleDateFormat day = new SimpleDateFormat("dd");
          String lastTimeDay = day.format(new Date(lastTimeMillis));
          boolean isTodayCanUse = todayDayOfMonth - Integer.parseInt(lastTimeDay) != 0;
          return isTodayCanUse;
     }

     /**
      * Decides whether an audit rule applies for the given kind, by channel and stored audit
      * flags. Chat, WaterMark and SecondVipPop each require one particular channel plus
      * SpConfig.getAudit(1) == 0; Login requires one channel plus either that flag or
      * StorageUtils.mode == 1. Vip gives isVpnOrProxy on one channel and false on every other.
      * Audit checks three channels in turn and, like any kind not matched above, otherwise falls
      * through to SpConfig.getAudit(1) == 0.
      */
     public static boolean shouldAudit(AuditWay isChat) {
          if (isChat == AuditWay.Chat) {
               return getUmChannel().equals("xiaomi") && SpConfig.getAudit(1) == 0;
          } else if (isChat == AuditWay.Vip) {
               if (getUmChannel().equals("vivo")) {
                    return isVpnOrProxy();
               }
               return false;
          } else if (isChat == AuditWay.Login) {
               return isHuawei() && (SpConfig.getAudit(1) == 0 || StorageUtils.mode == 1);
          } else if (isChat == AuditWay.WaterMark) {
               return getUmChannel().equals("oppo") && SpConfig.getAudit(1) == 0;
          } else if (isChat == AuditWay.Audit) {
               if (getUmChannel().equals("vivo")) {
                    return isVpnOrProxy();
               }
               if (isHuawei())
                    return SpConfig.getAudit(1) == 0 || StorageUtils.mode == 1;
               if (getUmChannel().equals("oppo")) {
                    return SpConfig.getAudit(1) == 0;
               }
          } else if (isChat == AuditWay.SecondVipPop) {
               return isHuawei() && SpConfig.getAudit(1) == 0;
          }

          return SpConfig.getAudit(1) == 0;
     }

     public static ArrayList extraList = new ArrayList<>();
     /**
      * Server-supplied prompt list that getIncantation searches first; parseIncantations replaces
      * it wholesale.
      */
     public static List<IncantationBean> incantationList = new ArrayList<>();

     public static int getImgVideoBornInlineId() {
          return getUserBean().imgVideoBornInlineId;
     }

     /**
      * Skips the write when the id is unchanged, avoiding a needless serialisation of the whole
      * bean.
      */
     public static void setImgVideoBornInlineId(int id) {
          UserBean userBean = getUserBean();
          if (userBean.imgVideoBornInlineId == id) {
               return;
          }
          userBean.imgVideoBornInlineId = id;
          saveUserBean();
     }

     /**
      * Replaces incantationList with the list parsed from the given JSON; entries are not merged
      * with the old list.
      */
     public static void parseIncantations(String state) {
          Type type = new TypeToken<List<IncantationBean>>() {}.getType();
          incantationList = (List) new JsonParser().fromJson(state, type);
     }

     /**
      * Input type 2 is looked up as 34. The server list is searched first and its matching item is
      * returned as is; otherwise a new IncantationBean is filled from the WritingPrompt constant
      * with that id, copying incantation, system content and id. Example: getIncantation(2) with
      * no server item 34 returns a bean built from WritingPrompt id 34.
      */
     public static IncantationBean getIncantation( int InputType) {
          if (InputType == 2) {
               InputType = 34;
          }
          for (IncantationBean item : incantationList) {
               if (item.getId() == InputType) {
                    Logger2.logDetail("kpr \u5492\u8bed0 = " + item.getIncantation());
                    return item;
               }
          }

           WritingPrompt prompt = null;
           for ( WritingPrompt value : WritingPrompt.values()) {
               if (value.id == InputType) {
                    prompt = value;
                    break;
               }
          }

          String incantation = prompt.incantation;
          Logger2.logDetail("kpr \u5492\u8bed1 = " + incantation);
          IncantationBean incantationBean = new IncantationBean();
          incantationBean.setIncantation(incantation);
          incantationBean.setSystemContent(prompt.systemContent);
          incantationBean.setId(prompt.id);
          return incantationBean;
     }

     /**
      * Deserialises the self-mode from the JSON string kept on the bean; saveRalriTraMode is its
      * writer, and both go through jsonHelper so the formats agree.
      */
     public static CalnoVikSelfMode getRalriTraSelfMode() {
          String ralriTraSelfModeJsonStr = getUserBean().ralriTraSelfModeJson;
          DebugLog.logConcat("\u83b7\u53d6\u7167\u7247\u5531\u6b4c\u81ea\u7528\u6a21\u7248 json = ", ralriTraSelfModeJsonStr);
          Type type = new TypeToken<CalnoVikSelfMode>() {}.getType();
          CalnoVikSelfMode ralriTraSelfMode = (CalnoVikSelfMode) jsonHelper.fromJson(ralriTraSelfModeJsonStr, type);
          return ralriTraSelfMode;
     }

     /**
      * Serialises the mode with jsonHelper into the bean's string field and persists the whole
      * bean.
      */
     public static void saveRalriTraMode(CalnoVikSelfMode ralriTraSelfMode) {
        String ralriTraSelfModeJson = jsonHelper.toJson(ralriTraSelfMode);
          Logger2.logDetail("\u4fdd\u5b58\u7167\u7247\u5531\u6b4c\u81ea\u7528\u6a21\u7248 json = " + ralriTraSelfModeJson);
          UserBean userBean = getUserBean();
          userBean.ralriTraSelfModeJson = ralriTraSelfModeJson;
          saveUserBean();
     }

     /**
      * Sends an action to the remote log with no extra parameters.
      */
     public static void logDuantian(Context context, String action) {
          reportLog(context
              , action,"");
     }

     /**
      * Sends one GET to the remote log endpoint with user code, version code, channel, action,
      * current time and app code as query parameters. Values are inserted by String.format without
      * encoding, so defineParam must already be query-safe; callers pass fragments that start with
      * "&", which become further parameters after an empty defineParam. Example: "&vpn=true"
      * yields "...&defineParam=&vpn=true". Failures are only logged.
      */
     public static void reportLog(Context ctx, String binName, String defineParam) {
          String oriParam = "?usercode=%s&versioncode=%s&channel=%s&action=%s&time=%s&appcode=%s&defineParam=%s";
          String s = String.format(oriParam,
                  getUserCode("logRemote"),
                  String.valueOf(AppUtils.getVersionCode(ctx)),
                  AppUtils.getUmengChannel(),
                  binName,
                  System.currentTimeMillis(),
                  "deepai",
                  defineParam);
          Logger2.log("devlan applu log remote \u4e0a\u62a5\u53c2\u6570 param => $param");
          String url = "https://log.remote-logs.example:8082/translationao";
          DataService.getOkHttpClient().newCall(
                  new Request.Builder().get().url(url + s).build()
          ).enqueue(new Callback() {
              @Override
              public void onFailure(Call call, IOException e) {
                  Logger2.logError("log remote onFailure = " + e);
              }

              @Override
              public void onResponse(Call call, Response response) throws IOException {
                  // string() reads the whole response body and closes it.
                  Logger2.log("log remote response = " + response.body().string());
              }
          });
     }

     /**
      * Same endpoint and base parameters as reportLog, with action "initOaid" and no defineParam;
      * each map entry is appended as "&key=value" without encoding. Keys and values must be
      * Strings, since each is cast before appending. LogCallback handles the result
      * asynchronously.
      */
     public static void reportOaidInit(SplashActivity activity, HashMap result111) {
        String usercode = getUserCode("logRemote");
        String versionCode = String.valueOf(AppUtils.getVersionCode(activity));
        String channel = AppUtils.getUmengChannel();
        String binName = "initOaid";
        String appcode = "deepai";
        long timeMillis = System.currentTimeMillis();
        String oriParam = "?usercode=%s&versioncode=%s&channel=%s&action=%s&time=%s&appcode=%s";
        StringBuilder build = new StringBuilder(String.format(oriParam,
                usercode, versionCode,
                channel, binName,
                timeMillis, appcode));

        for (Map.Entry entry : (Set<Map.Entry>) result111.entrySet()) {
            com.privatro.baselib.utils.JoinedParts.appendAll(build, "&", (String) entry.getKey(), "=", (String) entry.getValue());
        }
        Logger2.log("devlan applu log remote \u4e0a\u62a5\u53c2\u6570 param => $param");

        String url = "https://log.remote-logs.example:8082/translationao";

        DataService.getOkHttpClient().newCall(
                new Request.Builder().get().url(url + build).build()
        ).enqueue(new LogCallback());
    }

    /**
     * Variant of reportLog for callers that supply the user code themselves; the version code
     * comes from AppInitializer.application rather than a passed context.
     */
    public static void reportLogWithParams(String binName, String usercode, String defineParam) {

        String oriParam = "?usercode=%s&versioncode=%s&channel=%s&action=%s&time=%s&appcode=%s&defineParam=%s";
        String s = String.format(oriParam,
                usercode,
                String.valueOf(AppUtils.getVersionCode(AppInitializer.application)),
                AppUtils.getUmengChannel(),
                binName,
                System.currentTimeMillis(),
                "deepai",
                defineParam);

        Logger2.log("devlan applu log remote \u4e0a\u62a5\u53c2\u6570 param => $param");

         String url = "https://log.remote-logs.example:8082/translationao";
        DataService.getOkHttpClient().newCall(
                        new Request.Builder().get().url(url + s).build()
                ).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger2.logError("log remote onFailure = " + e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Logger2.log("log remote response = " + response.body().string());
                    }
                });
    }

    public static void reportRequestErrorShort(String method, String msg) {
         reportRequestError(method, msg, "");
    }

    /**
     * Reports "requestError" with the method and message as extra parameters. The message is cut
     * to its first 100 characters and URL-encoded, while method and extra are appended raw.
     * Example: a 250-character message sends characters 0 to 99 only; a null or empty message
     * sends an empty msg value.
     */
    public static void reportRequestError(String method, String msg, String extra) {
         if (!TextUtils.isEmpty(msg) && msg.length() > 100) {
              msg = msg.substring(0, 100);
         }
         reportLog(AppInitializer.application, "requestError",
             com.privatro.baselib.utils.SharedHelpers.builderOf("&method=", method, "&msg=")
                 .append(TextUtils.isEmpty(msg) ? "" : AppUtils.urlEncode(msg)).append(extra).toString());
    }

    /**
     * An item counts as expired once expireHours (604,800,000 ms) have passed since addTime, or
     * when addTime lies before vipCutoffDate. Example: an item added eight days ago is expired by
     * the first rule; one added yesterday is expired only if that instant is before the cut-off.
     */
    public static boolean isTrailerExpired(String addTime) {
          if (System.currentTimeMillis() - AppUtils.dateTimeConvertToMillis(addTime) >= expireHours * 60L * 60L * 1000L) {
               Logger2.log("kpr \u670d\u52a1\u5668\u6587\u4ef6\u5df2\u5931\u6548");
               Logger2.logDetail("\u6dfb\u52a0\u65f6\u95f4 addTime = " + addTime);
               return true;
          }

          if (AppUtils.dateTimeConvertToMillis(addTime)
              < AppUtils.dateTimeConvertToMillis(vipCutoffDate)) {
               return true;
          }

          return false;
     }

     /**
      * A task with a local video file of at least videoMinSize bytes is never unavailable,
      * whatever its age. Without such a file (no task row, no file, or a smaller file) the answer
      * comes from isTrailerExpired on the entity's addTime.
      */
     public static boolean isVideoUnavailable(VideoDetailEntity entity) {
          TaskEntity taskEntity = getTaskEntity(entity.taskId);
          boolean hasLocalVideo;
          if (taskEntity == null) {
               Logger2.log("kpr \u786e\u5b9a\u6709\u65e0\u540c\u6b65\u6570\u636e");
               hasLocalVideo = false;
          } else if (FileUtils.fileExists(taskEntity.videoPath)
                  && FileUtils.getFileLength(taskEntity.videoPath) >= videoMinSize) {
               Logger2.log("kpr isLoadVideo_\u672c\u5730\u6587\u4ef6\u5df2\u7ecf\u4e0d\u5b58\u5728\u4e86");
               hasLocalVideo = true;
          } else {
               Logger2.log("kpr \u9700\u8981\u91cd\u65b0\u4e0b\u8f7d");
               hasLocalVideo = false;
          }
          if (hasLocalVideo) {
               return false;
          }
          return isTrailerExpired(entity.addTime);
     }

     /**
      * Watched ids are kept in one preference string separated by "|", escaped in the split
      * pattern because a bare "|" is regex alternation. Matching is exact per id: with "a1|b22"
      * stored, "b22" is watched and "b2" is not.
      */
     public static boolean isVideoWatched(String videoId) {
          String[] watched = SpConfig.getPrefs().getString("VIDEOWATCHSTATE", "").split("\\|");
          for (int i = 0; i < watched.length; i++) {
               if (watched[i].equals(videoId)) {
                    return true;
               }
          }
          return false;
     }

     /**
      * Opens the shared DbManager.daoSession on first use, then loads every task row and scans it
      * linearly for an equal taskID, returning the first match or null. The whole table is loaded
      * on each call.
      */
     public static TaskEntity getTaskEntity(String taskId) {
          if (DbManager.daoSession == null) {
               DbManager.daoSession = com.privatro.baselib.db.DaoSessions.open(
                   DatabaseOpener.open(ActivityFinisher.getInstance().application));
          }
          for (TaskEntity entity : DbManager.daoSession.taskDao.loadAll()) {
               if (entity.taskID.equals(taskId)) {
                    return entity;
               }
          }
          return null;
     }

     /**
      * Same lazy session opening and full scan as getTaskEntity, over the trailer task table.
      */
     public static TrailerTaskEntity getTrailerTaskEntity(String taskId) {
          if (DbManager.daoSession == null) {
               DbManager.daoSession = com.privatro.baselib.db.DaoSessions.open(
                   DatabaseOpener.open(ActivityFinisher.getInstance().application));
          }
          for (TrailerTaskEntity entity : DbManager.daoSession.trailerTaskDao.loadAll()) {
               if (entity.taskID.equals(taskId)) {
                    return entity;
               }
          }
          return null;
     }

     /**
      * True when any stored picture row is marked as loading and has dataType 2; an empty table
      * returns false at once.
      */
     public static boolean hasPicBornLoading() {
          if (DbManager.daoSession == null) {
               DbManager.daoSession = com.privatro.baselib.db.DaoSessions.open(
                   DatabaseOpener.open(ActivityFinisher.getInstance().application));
          }
          List<AiPicDbDataEntity> list = DbManager.daoSession.aiPicDbDataDao.loadAll();
          if (list.isEmpty()) {
               return false;
          }
          for (int i = 0; i < list.size(); i++) {
               AiPicDbDataEntity entity = list.get(i);
               if (entity.getIsPicBornLoading() && entity.dataType == 2) {
                    return true;
               }
          }
          return false;
     }

     // Counts AI chat checks in preferences; true once 10 have been used
     public static boolean isAiChatCheckLimitReached() {
          int count = SpConfig.getPrefs().getInt("ai_chat_check_num_record", 0);
          DebugLog.logValue("kpr \u5df2\u7528aiChatCheckNumRecord=", count);
          if (count >= 10) {
               return true;
          }
          // Each call below the limit consumes one use: stored counts 0 to 9 return false and
          // become 1 to 10, so the eleventh call onward returns true without writing. commit
          // writes synchronously before returning.
          SpConfig.getPrefs().edit().putInt("ai_chat_check_num_record", count + 1).commit();
          return false;
     }

     /**
      * Shows a reminder dialog with the given message and two fixed button texts; the listener is
      * built from the launcher and the permissions to request.
      */
     public static void showPermissionDialog(Activity activity, androidx.activity.result.ActivityResultLauncher<String[]> launcher,
                                             String message, String... permissions) {
          Activity checkedActivity = (Activity) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
          PermissionRequestListener listener = new PermissionRequestListener(launcher, permissions);
          DialogUtils.showReminder((Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(checkedActivity), message,
              "\u5f00\u59cb\u6388\u6743", "\u53d6\u6d88", false, listener);
     }

     /**
      * Stores the A/B flag, writes the channel argument to attributionWay (read by
      * isAttributedUser) and the given test id to activeTestId, and resets abTestId to 0 before
      * saving.
      */
     public static void setAbTestInfo(int abTestFlag, int channel, int abTestId) {
          UserBean userBean = getUserBean();
          userBean.abTestFlag = abTestFlag;
          userBean.attributionWay = channel;
          userBean.activeTestId = abTestId;
         userBean.abTestId = 0;
         saveUserBean();

     }

     /**
      * Points balance on the bean; a value above 0 alone makes isVip true.
      */
     public static int getUserPoints() {
          return getUserBean().userPoints;
     }

     public static boolean isHuaweiAndNotFirst() {
          return isHuawei() && !isFirstInstall();
     }

     /**
      * Resolves the user code in order: the bean, then the "user_code" preference, then a value
      * derived from the stored OAID, IMEI or fallback, Android ID and MAC address. Whatever the
      * latter two steps find is copied onto the bean and saved, so later calls stop at the first
      * step. The way argument is only logged.
      */
     public static String getUserCode(String way) {
          Logger2.log("kpr getLanvanorUserCode_way=" + way);
        String userCode = getUserBean().userCode;
          if (TextUtils.isEmpty(userCode)) {
               userCode = SpConfig.getPrefs().getString("user_code", "");
               if (TextUtils.isEmpty(userCode)) {
                 Application app = ActivityFinisher.getInstance().application;
                 userCode = DeviceIdentifiers.resolveUserCode(
                           DeviceIdentifiers.getStoredOaid(app),
                           DeviceIdentifiers.getImeiOrFallback(app),
                           DeviceIdentifiers.getAndroidId(app),
                           DeviceIdentifiers.getMacAddress(app)
                     );

               }
               getUserBean().userCode = userCode;
               saveUserBean();
          }
          return userCode;
     }

     /**
      * Serialises the whole cached bean to the "userBean" preference and does nothing while no
      * bean is loaded. synchronized on the class keeps concurrent saves from interleaving here,
      * and apply() updates the in-memory preferences at once while writing to disk in the
      * background.
      */
     public static synchronized void saveUserBean() {
          UserBean bean = userBean;
          if (bean != null) {
              String userBeanStr = new JsonParser().toJson(bean);
               SpConfig.getPrefs().edit().putString("userBean", userBeanStr).apply();
          }
     }

     /**
      * Records the requested model and raises isChangeModel so a pending switch can be seen;
      * currentModelType is left unchanged and only logged.
      */
     public static void setTargetModelType(int targetModelType) {
          UserBean userBean = getUserBean();
          userBean.targetModelType = targetModelType;
          userBean.isChangeModel = true;
          saveUserBean();
          DebugLog.appendAndLog(new StringBuilder().append("kpr \u76ee\u6807\u6a21\u578b=").append(userBean.targetModelType)
                  .append(",\u5f53\u524d\u6a21\u578b="), userBean.currentModelType);
     }

     /**
      * Shows the shut-down tip only when shut equals 1; the tip text is stored either way.
      */
     public static void setShutDownTip(int shut, String tip) {
          UserBean userBean = getUserBean();
          userBean.show_shut_down_tip = shut == 1;
          userBean.shut_down_tip = tip;
          saveUserBean();
     }

     /**
      * Only on one channel: adds one to the biometric entry's count and stores a fixed description
      * under bioInfoLabel. A fresh CollectInfo is written each time, starting from a new object's
      * count when no entry existed.
      */
     public static void recordOppoCollect() {
          if (!getUmChannel().equals("oppo")) {
               return;
          }
          CollectInfo collectInfo = getUserBean().personalCollect.get(bioInfoLabel);
          if (collectInfo == null) {
               collectInfo = new CollectInfo();
          }
          final String bioStr = "\u4eba\u8138\u3001\u4eba\u58f0\u7b49\u751f\u7269\u4fe1\u606f";
        CollectInfo realCollectInfo = new CollectInfo();
          realCollectInfo.setCollectCount(collectInfo.getCollectCount() +( 1));
          realCollectInfo.setCollectStr(bioStr);
          final String labelNeaded = bioInfoLabel;
          getUserBean().personalCollect.put(labelNeaded, realCollectInfo);
          saveUserBean();
     }

     /**
      * Stores the value for a label, resetting the count to 1 whenever the value differs from the
      * stored one and every time for appVersionLabel; an unchanged value adds one. An entry for
      * the label must already exist, since its stored string is read before any check. Example:
      * with "12" stored 3 times, recording "12" gives 4 and recording "13" gives 1.
      */
     public static void recordCollect(final String label, final String value) {
        CollectInfo collectInfo = getUserBean().personalCollect.get(label);

          CollectInfo realCollectInfo = new CollectInfo();
          if (!value.equals(collectInfo.getCollectStr())) {
               realCollectInfo.setCollectCount(1);
          } else if (label.equals(appVersionLabel)){
               realCollectInfo.setCollectCount(1);
          } else {
               realCollectInfo.setCollectCount(collectInfo.getCollectCount() +( 1));
          }
          realCollectInfo.setCollectStr(value);
          getUserBean().personalCollect.put(label, realCollectInfo);
          saveUserBean();

     }

     /**
      * Returns the stored string, or a fixed placeholder when the entry is missing, has count 0 or
      * holds an empty string.
      */
     public static String getCollectStr(String collectType) {
          CollectInfo collectInfo = getUserBean().personalCollect.get(collectType);
          boolean noUseThisInfo = collectInfo == null || collectInfo.getCollectCount() == 0 ||
              TextUtils.isEmpty(collectInfo.getCollectStr());
          if (noUseThisInfo) {
               return "\u65e0";
          }
          return collectInfo.getCollectStr();
     }

     /**
      * 获取最后一次设置
      *
      */
     public static LastTrailerSetEntity getLastTrailerSet() {
          SharedPreferences sp = SpConfig.getPrefs();
          String lastTrailerSetStr = sp.getString("last_trailer_set", "");
          LastTrailerSetEntity lastTrailerSet = jsonHelper.fromJson(lastTrailerSetStr,
              LastTrailerSetEntity.class);
          return lastTrailerSet;
     }

     public static void saveLastTrailerSet(LastTrailerSetEntity lastTrailerSet) {
        String lastTrailerSetStr = jsonHelper.toJson(lastTrailerSet);
          SharedPreferences sp = SpConfig.getPrefs();
          sp.edit().putString("last_trailer_set", lastTrailerSetStr).commit();
     }

     /**
      * True when more than 30,000 ms have passed since a non-zero lastRefreshTime, and each such
      * case is reported as a request error. Example: 45,000 ms gives true and a report; 20,000 ms,
      * or a lastRefreshTime of 0, gives false.
      */
     public static boolean isAiVideoRefreshDue(long lastRefreshTime) {
          long ms = System.currentTimeMillis() - lastRefreshTime;

          Logger2.log("kpr now - aiVideo lastRefreshTime=" + ms);

        boolean isOvertime = ms > 30000 && lastRefreshTime != 0;
          if (isOvertime) {
               reportRequestErrorShort("backAppRefresh", String.valueOf(ms));
          }
          return isOvertime;
     }

     /**
      * Preference flag that setUserVip clears to 0 once a VIP level or expiry is set.
      */
     public static boolean isRefreshVip() {
           return SpConfig.getPrefs().getInt("refresh_vip_status" , 0) == 1;
     }

     public static void setRefreshVipStatus(int refreshVipStatus) {
          SpConfig.getPrefs().edit().putInt("refresh_vip_status" , refreshVipStatus).commit();
     }

     public static boolean isSubOn() {
          return getUserBean().subOnOff;
     }

     /**
      * frontTag is sent as fromType by save().
      */
     public static void setFrontTag( int frontTag){
          getUserBean().frontTag = frontTag;
          saveUserBean();
     }
     /**
      * 是否会员
      *
      * @return true : 是
      */
     public static boolean isVip() {
     int userPoints = getUserPoints();
     int vipLevel = SpConfig.getPrefs().getInt("user_vip", 0);
           return vipLevel > 0 ||  userPoints > 0;
      }


     /**
      * Stores only the level; vipExpire is not saved and only helps decide whether to clear the
      * refresh-VIP flag. Example: level 0 with expiry 5 leaves isVip false unless the user has
      * points, yet still clears a set refresh flag.
      */
     public static void setUserVip(int vipLevel, int vipExpire) {

          SpConfig.getPrefs().edit().putInt("user_vip", vipLevel).apply();
          boolean isVip = vipLevel > 0 || vipExpire > 0;
          if (isVip) {
               if (isRefreshVip()) {
                    setRefreshVipStatus(0);
               }
          }
     }

     public static VideoStyleEnum getPictureOldModel(){
          return getUserBean().pictureOldModel;
     }

      /**
       * Forwards the event and its attributes to the Umeng analytics agent with the application
       * context.
       */
      public static void trackUmengEvent(String event, HashMap<String, Object> map) {
          MiscUtils.logConcat("devlan \u53cb\u76df\u57cb\u70b9 - \u4e8b\u4ef6ID = ", event);
          MobclickAgent.onEventObject(AppInitializer.application, event, map);
     }

     /** In the audit (store review) mode the clips' script text is not shown. */
     public static boolean shouldHideScript() {
          return shouldAudit(AuditWay.Audit);
     }

     /**
      * True only where the WaterMark rule of shouldAudit holds.
      */
     public static boolean isWaterMarkAudit() {
          return shouldAudit(AuditWay.WaterMark);
     }

     /**
      * Funnel steps are reported only while reporting is on for this user (reportState == 1), the
      * same switch EventUtils.reportFunnelStep checks.
      */
     public static boolean needReportFunnel() {
          return getUserBean().reportState == 1;
     }

     /** The explore tab keeps its red badge until the explore page has been used once. */
     public static boolean isShowExploreBadge() {
          return getFuncUseCount(AiFeatureTab.AI_EXPLORE.id) == 0;
     }

}
