package app.util;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.net.HttpArgResult;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaimusic.HttpResultObserver;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.TaskType;

/**
 * A result applied on the main thread (kind, target, result):
 * <ul>
 *   <li>3 (AiShortDramaMainActivity, AiBaiduChatStreamResult): one streamed piece of the drama
 *   script is appended to the script box; after the last piece the page starts checking the
 *   finished text (its message 5251652).</li>
 *   <li>6 (HttpResultObserver, HttpArgResult): the music start-task answer (switch path): as the
 *   report path's TaskResultRunnable does, success opens the music history and closes the page,
 *   no answer shows the network notice, a running task or another failure shows its notice.</li>
 * </ul>
 */
public final class ResultDispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object result;

    public ResultDispatchRunnable(int kind, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                AiShortDramaMainActivity activity = (AiShortDramaMainActivity) target;
                AiBaiduChatStreamResult chunk = (AiBaiduChatStreamResult) result;
                if (chunk == null) {
                    return;
                }
                activity.binding.etScriptContent.appendResult(chunk.result);
                if (chunk.is_end) {
                    activity.handler.removeMessages(5251652);
                    activity.handler.sendEmptyMessage(5251652);
                }
                return;
            }
            case 6: {
                BeltaRaScriptAnswerActivity activity = ((HttpResultObserver) target).activity;
                HttpArgResult<?, ?> answer = (HttpArgResult<?, ?>) result;
                activity.hideLoading();
                if (answer == null) {
                    activity.showNetworkRemind(TaskType.AudioStartTask);
                    return;
                }
                if (answer.code == 1) {
                    CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
                    activity.finish();
                } else if ("当前存在进行中的任务".equals(answer.msg)) {
                    activity.showAudioBornRemind(answer.msg);
                } else {
                    activity.showStartAudioCatchRemind(answer.msg);
                }
                return;
            }
            default:
        }
    }
}
