/*
 * Handles the answer to the first-start attribution request. On success with code "1", the nested
 * result JSON fills the stored UserBean and picks an intro video to download by aiType. It also
 * records A/B test, location and audit settings, saves the bean, and starts the guide on the UI
 * thread before fetching user and app info. A non-"1" code or a transport error reports the
 * failure, clears AttributionHelper.callback and calls retryOrFail; a transport error also starts
 * the guide. Exceptions while handling a success are reported and shown through a
 * ShowCommentPopTask.
 */
package app.guide;

import android.util.Log;

import app.app.AppInitializer;
import app.aitool.model.AttributionType;
import app.render3.ShowCommentPopTask;
import app.core.StringUtils;

import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.ui.guide.GuideActivity;

import logging.Logger2;

import org.json.JSONObject;

import app.net.http.HttpClient;

/**
 * 首次注册请求的 HTTP 回调。
 * 解析归因数据，按 aiType 下载引导视频，处理实验组分配，
 * 保存用户信息并继续初始化；失败时上报错误。
 */
public final class RegisterCallback implements HttpClient.HttpCallback {

    public final GuideActivity activity;
    /**
     * Filled field by field in onSuccess; onError never touches it.
     */
    public final UserBean userBean;

    public RegisterCallback(GuideActivity activity, UserBean userBean) {
        this.activity = activity;
        this.userBean = userBean;
    }

    @Override
    public void onError(int code, String error) {
        Log.e("regdbg", "注册接口 catch 异常：" + code + "_" + error);
        UserManage.reportRequestError("attributioninit", error,
                "&code=" + code);
        // The guide goes on without the register answer.
        activity.runOnUiThread(new GuideStartRunnable(activity));
        // The message is cut to its first 100 characters before URL-encoding, so a 250-character
        // error is sent as its first 100 characters.
        String errorMsg = error;
        if (error != null && error.length() > 100) {
            errorMsg = error.substring(0, 100);
        }
        UserManage.reportLog(activity, "attribution_fail",
                StringUtils.newBuilder("&message=").append(AppUtils.urlEncode(errorMsg)).append("&errorType=0").toString());
        // The callback is cleared before retryOrFail, the same order used for a non-"1" code in
        // onSuccess.
        AttributionHelper.callback = null;
        AttributionHelper.retryOrFail(AttributionType.FirstStartApp);
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.d("regdbg", "initConfigUrl=" + response);
            JSONObject json = new JSONObject(response);
            // getString and getInt throw JSONException when a key is missing, which lands in the
            // catch block below.
            String code = json.getString("code");
            String msg = json.getString("msg");
            String result = json.getString("result");
            // Success is decided by the code field's text equalling "1"; any other value takes the
            // else branch.
            if ("1".equals(code)) {
                AttributionHelper.reportAttribution(AppInitializer.getCurrentActivity());
                // result is itself a JSON string and is parsed a second time to read the user
                // fields.
                json = new JSONObject(result);
                int reportStatus = json.getInt("reportStatus");
                userBean.reportState = reportStatus;
                int isOpenRealName = json.getInt("isOpenRealName");
                int isFirstCity = json.getInt("isFirstCity");
                String acsUserId = json.getString("acs_userid");
                int testFlag = json.getInt("testFlag");
                int activeTestId = json.getInt("activeTestId");
                int attributionWay = json.getInt("attributionWay");
                int aiType = json.getInt("aiType");
                long acsRegTime = json.getLong("acs_reg_time");
                userBean.userLogId = json.getLong("userID");
                String cacheDir = FileUtils.getAiboxFilesDir(activity, "ai_guide_video");
                // Each listed aiType maps to one intro video downloaded into the ai_guide_video
                // directory; any other value, such as 1 or 7, downloads nothing, and registration
                // carries on.
                if (aiType == 2) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/t2i_intro.mp4", cacheDir);
                } else if (aiType == 3) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/v2v_intro.mp4", cacheDir);
                } else if (aiType == 4) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/video_intro.mp4", cacheDir);
                } else if (aiType == 5) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/music_intro.mp4", cacheDir);
                } else if (aiType == 6) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/PPT_intro.mp4", cacheDir);
                } else if (aiType == 9) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/dance_intro.mp4", cacheDir);
                } else if (aiType == 10) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/avatar.mp4", cacheDir);
                } else if (aiType == 11) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/redraw_intro.mp4", cacheDir);
                } else if (aiType == 12) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/lip_intro.mp4", cacheDir);
                } else if (aiType == 13) {
                    FileUtils.downloadFileToDir("https://media.example/aibox/inrto_video/nweyear_intro.mp4", cacheDir);
                }
                Logger2.e(new StringBuilder().append("devtest 是否是实验组 = ").append(testFlag == 1).toString());
                SpConfig.setUserLocation(isFirstCity == 1);
                UserManage.setAbTestInfo(testFlag, attributionWay, activeTestId);
                // Inverts the flag: isOpenRealName 1 stores audit 0, and any other value, such as
                // 0, stores audit 1.
                int auditState = isOpenRealName == 1 ? 0 : 1;
                SpConfig.getPrefs().edit().putInt("audit", auditState).apply();
                userBean.registerTime = acsRegTime;
                userBean.userCode = acsUserId;
                // The registration time is kept both on the bean and in preferences under
                // register_time_millis.
                SpConfig.getPrefs().edit().putLong("register_time_millis", acsRegTime).apply();
                userBean.is_register = true;
                userBean.attributionAdType = aiType;
                // Called only after every bean field above is set, including is_register and
                // attributionAdType.
                UserManage.saveUserBean();
                // The guide starts after saving, and the funnel step and presenter fetches follow
                // it.
                activity.runOnUiThread(new GuideStartRunnable(activity));
                activity.statsHelper.reportFunnelStep(0, FunnelReporter.funnelId1803);
                activity.getPresenter().fetchUserInfo(null);
                activity.getPresenter().fetchAppInfo();
            } else {
                // A non-"1" code is reported with the server's msg and code=0 in place of the real
                // code.
                UserManage.reportRequestError("attributioninit", msg, "&code=0");
                AttributionHelper.callback = null;
                AttributionHelper.retryOrFail(AttributionType.FirstStartApp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including JSON errors from a malformed response, is shown on the UI
            // thread through ShowCommentPopTask and reported with error=try.
            activity.runOnUiThread(new ShowCommentPopTask(10, this, ex));
            Logger2.logError("注册接口 catch 异常：" + ex);
            UserManage.reportRequestError("attributioninit", ex.getMessage(), "&error=try");
        }
    }
}
