/*
 * A Runnable that carries one deferred UI step: the caller builds it with a target and a case
 * number, and run picks the case and casts target to the class that case needs, so a wrong pairing
 * fails with a ClassCastException only when it runs. Case 3 resets a finished video to its start.
 * Cases 4 to 6 hide loading, an overlay or a player. Case 8 fades the intro animation out, and
 * case 9 shows a deletion notice. Numbers without a case fall through and do nothing.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.ui.VideoPlayActivity;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;
import com.privatro.metasearchaichat.ui.AiVideoPlayActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

import app.guide.PrinterFadeOutListener;
import app.guide.PrinterIntroFragment;

/**
 * Runs the UI step chosen by actionId against target; each case casts target to the type its
 * caller passes.
 */
public final class g_2 implements Runnable {

    /**
     * Set once in the constructor, so each instance can only ever run the one step it was built
     * for.
     */
    public final int actionId;
    public final Object target;

    /**
     * Target comes first and the case number second, the reverse of q_2's constructor.
     */
    public g_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3: {
                // Playback completed: back to the start, paused, with the controls shown.
                VideoPlayActivity activity = (VideoPlayActivity) this.target;
                activity.playPauseButton.setImageResource(R.mipmap.fullscreen_video_play);
                // Drops any pending hide task, so the controls shown below are not hidden again by
                // a task queued during playback.
                activity.handler.removeCallbacks(activity.hideControlsRunnable);
                activity.playing = false;
                // The player and the seek bar are both set to 0, so position and progress agree.
                activity.videoView.seekTo(0);
                activity.seekBar.setCurrentTimeAndProgress(0L);
                // showControls runs only when the controls are hidden, so visible controls are not
                // shown a second time.
                if (!activity.controlsVisible) {
                    activity.showControls();
                }
                return;
            }
            case 4:
                ((BaseBindActivity) this.target).hideLoading();
                return;
            case 5:
                // The drag has ended: the seek overlay goes.
                ((AiZaltaRelPlayActivity) this.target).fastProgressLayout.setVisibility(View.GONE);
                return;
            case 6:
                ((AiVideoPlayActivity) this.target).playerContainer.setVisibility(View.GONE);
                return;
            case 8: {
                // The intro animation fades out; its end listener hides it and starts the typing.
                PrinterIntroFragment fragment = (PrinterIntroFragment) this.target;
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(fragment.binding.lottieView.getContext());
                builder.target = fragment.binding.lottieView;
                // Fades over 200 ms from fully opaque (1.0) to transparent (0.0).
                builder.animateAlpha(200, 1.0f, 0.0f);
                // The listener is set before startAnimator, so the end of this animation reaches
                // it.
                builder.listener = new PrinterFadeOutListener(fragment);
                builder.startAnimator(0);
                return;
            }
            case 9: {
                AiBoxPersonalCenterFuncContainer container = (AiBoxPersonalCenterFuncContainer) this.target;
                Toast.makeText(container.context, "文件及数据已删除", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
