package app.jobs;

import android.view.View;
import android.widget.Toast;

import app.app.AppInitializer;
import app.guide.GuideCheckboxAnimEndListener;
import app.guide.GuideCheckboxFragment;
import com.privatro.baselib.utils.ViewAnimationBuilder;

import com.privatro.baselib.widgets.AiBoxVoiceButton;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;
import com.privatro.libpicdance.ui.AiZaltaRelMoreTemplateActivity;
import com.privatro.metasearchaichat.ui.fragments.ContentCheckCallback;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class PressRunnable implements Runnable {
    public final Object target;
    public final int actionId;

    public PressRunnable(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 4:
                // Held for 300 ms: the recording popup opens and recording starts.
                ((AiBoxVoiceButton) this.target).voicePopup.showPopupWindow();
                return;
            case 5: {
                // Played to the end: the play icon shows again.
                AiHistoryPlayActivity activity = (AiHistoryPlayActivity) this.target;
                activity.playPauseIcon.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
                activity.playPauseIcon.setVisibility(View.VISIBLE);
                return;
            }
            case 6:
                // The video is loaded again.
                ((DallaVoPlayActivity) this.target).showLoading();
                return;
            case 7:
                // The first back press: a second one within 2 s leaves.
                Toast.makeText(AppInitializer.getCurrentActivity(), "再按一次退出", Toast.LENGTH_SHORT).show();
                return;
            case 8:
                // The new tab's list is laid out: its visible videos start.
                ((AiZaltaRelMoreTemplateActivity) this.target).startVisibleVideos();
                return;
            case 9:
                Toast.makeText(((ContentCheckCallback) this.target).fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            case 10: {
                // The loading animation fades out; its end listener hides it and starts the typing.
                GuideCheckboxFragment fragment = (GuideCheckboxFragment) this.target;
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(fragment.binding.progressView.getContext());
                builder.target = fragment.binding.progressView;
                builder.animateAlpha(200, 1.0f, 0.0f);
                builder.listener = new GuideCheckboxAnimEndListener(fragment);
                builder.startAnimator(0);
                return;
            }
            default:
        }
    }
}
