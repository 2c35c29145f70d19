package app.util;

import android.widget.Toast;

import ai.person.create.AiCreateDialog;

import app.app.AppInitializer;
import app.helper.AudioPlayProgressListener;
import app.helper.PicDeepAiRecognizeCallback;

import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;
import com.privatro.libaipicmosaic.PelviNorActivity;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class ShowCommentCheckTask implements Runnable {
    public final Object target;
    public final int actionId;

    public ShowCommentCheckTask(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 2: {
                // Asked off the main thread; the comment popup shows only when allowed.
                MarketCommentManager manager = (MarketCommentManager) this.target;
                if (MarketCommentManager.isCommentShown()) {
                    manager.mainHandler.post(() -> manager.showCommentPop(0));
                }
                return;
            }
            case 3:
                // Playback has ended: the view shows the play icon again.
                ((AudioPlayProgressListener) this.target).playView.updatePlayIcon(false);
                return;
            case 4:
                // Nothing was recognised from the recording.
                Toast.makeText(((PicDeepAiRecognizeCallback) this.target).view.getContext(), "未识别到语音内容，请重试", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                // The music task has started: the input is cleared for the next one.
                ((BeltaRaFragment) this.target).inputEditText.setText("");
                return;
            case 7:
                Toast.makeText(((AiCreateDialog) this.target).context, "生成的内容不合规，请进行修改", Toast.LENGTH_SHORT).show();
                return;
            case 8:
                // The picture is being uploaded for the audit.
                ((PelviNorActivity) this.target).showLoadingPopup();
                return;
            case 9:
                // The mode widget goes back to its upload state, as when it is first laid out.
                new MainActionRunnable(this.target, 12).run();
                return;
            case 11:
                // The video has played to its end.
                ((AiVideoScheduleActivity) this.target).pausePlayback();
                return;
            case 12:
                Toast.makeText((AiChangeBoardListActivityV2) this.target, "生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 14:
                ((ExploreHistoryFragment) this.target).refreshUserView();
                return;
            case 15:
                // The first back press on the first page: a second one within 2 s leaves the app.
                Toast.makeText(AppInitializer.getCurrentActivity(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                return;
            default:
        }
    }
}
