/*
 * Routes the buttons of a network-reminder popup back to AiPowerPointAnswerActivity. A retry can
 * only dismiss the activity's networkRemind popup, and does so only for some task types. Close
 * finishes the activity.
 */
package app.elvolia;

import app.aitool.model.TaskType;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;

// AiPowerPointAnswerActivity 的网络提醒弹窗回调：按任务类型重试，或关闭页面
public final class AnswerNetworkRemindListener implements PopNetworkRemind.OnNetworkRemindListener {

    public final AiPowerPointAnswerActivity activity;
    public final TaskType chatType;

    public AnswerNetworkRemindListener(AiPowerPointAnswerActivity activity, TaskType chatType) {
        this.activity = activity;
        this.chatType = chatType;
    }

    @Override
    public void onRetry() {
        // Types are matched by id, not by reference. BaiduChat and AudioStartTask dismiss the
        // popup, RiskCheck returns early, and any other type falls through with the popup left
        // open.
        if (this.chatType.id == TaskType.BaiduChat.id) {
            this.activity.networkRemind.dismiss();
        } else if (this.chatType.id == TaskType.RiskCheck.id) {
            return;
        } else if (this.chatType.id == TaskType.AudioStartTask.id) {
            this.activity.networkRemind.dismiss();
        }
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }
}
