package app.render3;

import android.app.Application;
import android.widget.Toast;

import app.guide.RegisterCallback;

import com.google.common.util.concurrent.ListenableFuture;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.pop.PopCommentReminder;
import com.privatro.baselib.pop.PopOppoCommentReminder;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.libaiperson.ui.DallaVoCorrectActivity;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;
import com.privatro.metasearchaichat.pop.PopCreateDynamicDescribe;
import com.privatro.metasearchaichat.ui.PersonalCenterActivity;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;

/**
 * Runs the step chosen by kind against target (and its argument, where the caller gives one); each
 * case casts them to the types its caller passes.
 */
public final class ShowCommentPopTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean withArgument;

    public ShowCommentPopTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.withArgument = true;
    }

    public ShowCommentPopTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = null;
        this.withArgument = false;
    }

    @Override
    public final void run() {
        if (!withArgument) {
            if (kind == 9) {
                // The video is fetched again.
                ((AiZaltaRelPlayActivity) target).showLoading();
            }
            return;
        }
        switch (kind) {
            case 1:
                // The buffer request was cancelled: the pending buffer is given up too.
                ((ListenableFuture<?>) argument).cancel(true);
                return;
            case 4: {
                // The good-comment popup; Oppo devices get their own.
                Application application = (Application) argument;
                if (MarketCommentManager.isOppoDevice()) {
                    new PopOppoCommentReminder(application).showPopupWindow();
                } else {
                    new PopCommentReminder(application).showPopupWindow();
                }
                return;
            }
            case 5: {
                // On the worker thread: the recorded video's first frame, then shown on the UI
                // thread.
                DallaVoCorrectActivity activity = (DallaVoCorrectActivity) target;
                activity.setFirstFrame(((VideoFrameManager) argument).getFirstFrame(activity.getVideoPath()));
                activity.runOnUiThread(() -> activity.getImgFirstFrame().setImageBitmap(activity.getFirstFrame()));
                return;
            }
            case 7:
                // The description passed the check.
                ((PopCreateDynamicDescribe) target).dismiss();
                return;
            case 8:
                // A piece of the streamed script is shown.
                ((QuataVikAnswerActivity) target).scriptInput.appendResult(((AiBaiduChatStreamResult) argument).result);
                return;
            case 9:
                ((PersonalCenterActivity) target).vipCardWidget.setVipInfo((UserInfoEntity) argument);
                return;
            case 10:
                Toast.makeText(((RegisterCallback) target).activity, "注册失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }
}
