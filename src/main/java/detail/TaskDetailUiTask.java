package detail;

import android.text.TextUtils;

import com.privatro.baselib.entities.AiVideoTaskDetailEntity;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;

/**
 * Shows a loaded task detail on the main thread; the kind says which page (target).
 */
public final class TaskDetailUiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object detail;

    public TaskDetailUiTask(int kind, Object target, Object detail) {
        this.kind = kind;
        this.target = target;
        this.detail = detail;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                // The script page opened from the history gets the task's script back.
                QuataVikAnswerActivity activity = (QuataVikAnswerActivity) this.target;
                AiVideoTaskDetailEntity taskDetail = (AiVideoTaskDetailEntity) this.detail;
                String script = TextUtils.isEmpty(taskDetail.script) ? "" : taskDetail.script;
                activity.binding.scriptEditText.setText(script);
                activity.updateWordCount(script);
                return;
            }
            default:
        }
    }
}
