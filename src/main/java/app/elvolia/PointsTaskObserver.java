/*
 * Handles the response to a request that starts a presentation-making task. An empty response
 * shows a network toast. Code 0 means the task was refused: if the message mentions points, the
 * limit-reached flow runs, otherwise the message is shown in a reminder popup. Any other code
 * stores the returned taskId on the user and counts the task in preferences for funnel reporting.
 * It then opens the history page for this feature and closes the activity.
 */
package app.elvolia;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopStartAudioCatchRemind;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.SpConfig;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import logging.Logger2;

public final class PointsTaskObserver implements Observer {
    public final AiPowerPointAnswerActivity activity;

    public PointsTaskObserver(AiPowerPointAnswerActivity aiPowerPointAnswerActivity) {
        this.activity = aiPowerPointAnswerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        AiPowerPointAnswerActivity aiPowerPointAnswerActivity = this.activity;
        aiPowerPointAnswerActivity.getClass();
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(aiPowerPointAnswerActivity, "无法连接到网络，请检查网络连接", 0).show();
            return;
        }
        JSONObject parseObject = JSON.parseObject(str);
        // Code 0 is the refusal branch. Every path inside it returns, so the task id is only read
        // for other codes.
        if (parseObject.getInteger("code").intValue() == 0) {
            String string = parseObject.getString("msg");
            // A message containing the short points label is treated as running out of points. The
            // feature limit handler runs and a pointsNotEnough error is reported, and no popup is
            // shown.
            if (!TextUtils.isEmpty(string) && string.contains(UserManage.pointsShortLabel)) {
                Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());
                FuncPermChecker.handleLimitReached(AiFeatureTab.AI_PPT_FILE.id);
                UserManage.reportRequestError("pointsNotEnough", "点数不足", "&way=ppt");
                return;
            }
            // The popup is created once and reused, so repeated refusals update its text instead
            // of building a new window.
            if (aiPowerPointAnswerActivity.audioCatchRemind == null) {
                aiPowerPointAnswerActivity.audioCatchRemind = new PopStartAudioCatchRemind(AppInitializer.getCurrentActivity());
            }
            aiPowerPointAnswerActivity.audioCatchRemind.remindMessage.setText(string);
            aiPowerPointAnswerActivity.audioCatchRemind.showPopupWindow();
            return;
        }
        JSONObject jSONObject = parseObject.getJSONObject("result");
        UserManage.getUserBean().making_ppt_taskId = jSONObject.getString("taskId");
        // The stored count is bumped before reporting. For example, a stored 4 becomes 5, which
        // reports step 6 on the first funnel. Step 5 fires only on the first task, and step 7 on
        // the other funnel fires for every task from the tenth on.
        int i = SpConfig.getPrefs().getInt("ppt_make_num", 0) + 1;
        if (i == 1) {
            aiPowerPointAnswerActivity.analytics.reportFunnelStep(5, FunnelReporter.funnelId1823);
        }
        if (i == 5) {
            aiPowerPointAnswerActivity.analytics.reportFunnelStep(6, FunnelReporter.funnelId1823);
        }
        if (i >= 10) {
            aiPowerPointAnswerActivity.analytics.reportFunnelStep(7, FunnelReporter.funnelId1820);
        }
        // commit() writes synchronously, so the new count is saved before the activity finishes.
        SpConfig.getPrefs().edit().putInt("ppt_make_num", i).commit();
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PPT_FILE.id);
        Logger2.e("wdc startTaskResponse=" + str);
        aiPowerPointAnswerActivity.finish();
    }
}
