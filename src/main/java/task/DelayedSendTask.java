package task;

import org.greenrobot.greendao.AbstractDao;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * The delayed answer of the debug channel, which sends nothing to the server; the kind says which
 * page (target).
 */
public final class DelayedSendTask implements Runnable {
    public final Object target;
    public final String prompt;
    public final AbstractDao dao;
    public final int kind;

    public DelayedSendTask(Object target, String prompt, AbstractDao dao, int kind) {
        this.target = target;
        this.prompt = prompt;
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                // The drawing page gets a picture row for the prompt, stored without a picture.
                AiDrawingFragment fragment = (AiDrawingFragment) this.target;
                fragment.hideLoading();
                AiPicDbDataEntity answer = new AiPicDbDataEntity();
                answer.talkId = fragment.talkId;
                answer.dataType = 2;
                answer.picPikPrompt = this.prompt;
                answer.picBornState = -1;
                this.dao.insert(answer);
                fragment.addPendingEntity(answer);
                fragment.binding.promptInput.setText("");
                return;
            }
            default:
        }
    }
}
