/*
 * A Runnable whose steps span voice recording, camera start, audit and content notices, the layout
 * of an uploaded recording, scrolling an answer to its end, and resetting two video players after
 * playback completes. Cases 10 and 16 perform the same reset, each on a different player activity
 * with its own handler and hide task. Cases 6 and 9 ignore target and show their toast over the
 * activity AppInitializer reports as current. Numbers without a case do nothing.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.transition.TransitionManager;

import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.widgets.AiBoxPicChatVoiceButton;
import com.privatro.libaiperson.RecordMeiyanVideoActivity;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;
import com.privatro.metasearchaichat.ui.trailer.MelteFenVideoPlayActivity;

import app.app.AppInitializer;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class v0_2 implements Runnable {

    public final int actionId;
    public final Object target;

    /**
     * Target comes first and the case number second; a number whose class does not match target
     * throws ClassCastException in run.
     */
    public v0_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 4:
                ((CustomerServiceHelper) this.target).submitAuditFeedback();
                return;
            case 5: {
                // The press was held long enough: recording starts and the voice popup shows.
                AiBoxPicChatVoiceButton button = (AiBoxPicChatVoiceButton) this.target;
                button.recording = true;
                // The recorder is stored on the button, so the later recognition step (a1_2 case
                // 5) calls transformText on the same recorder that started here.
                button.audioRecorder = AudioRecordUtils.getInstance(button.getContext());
                button.audioRecorder.startRecordAudio();
                button.popVoiceWidget.showPopupWindow();
                return;
            }
            case 6:
                // The content audit gave no answer.
                Toast.makeText(AppInitializer.getCurrentActivity(), "内容审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 7:
                ((RecordMeiyanVideoActivity) this.target).startCameraAndAudio();
                return;
            case 8: {
                // A recording is ready: the content area gives up the full height it had for
                // the upload prompt and wraps the player, animated.
                CalnoVikModeUploadWidget widget = (CalnoVikModeUploadWidget) this.target;
                // Both transitions begin before the height changes, so the root and the player
                // animate that change; null means the default transition is used.
                TransitionManager.beginDelayedTransition(widget.binding.playRoot, null);
                TransitionManager.beginDelayedTransition(widget.playWidget, null);
                widget.binding.playRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Changing a field of the existing LayoutParams does not trigger a layout by
                // itself, so requestLayout applies the new WRAP_CONTENT height.
                widget.binding.playRoot.requestLayout();
                return;
            }
            case 9:
                // Target is not used here; the toast goes to whichever activity is current.
                Toast.makeText(AppInitializer.getCurrentActivity(), "您输入的内容违规，请修改后重试", Toast.LENGTH_SHORT).show();
                return;
            case 10: {
                // Playback completed: back to the start, paused, with the controls shown.
                PelleTorPlayActivity activity = (PelleTorPlayActivity) this.target;
                activity.playButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
                // Cancels the queued resume task, so it cannot run against the reset, paused
                // player.
                activity.handler.removeCallbacks(activity.resumeTask);
                activity.isPlaying = false;
                activity.videoView.seekTo(0);
                // 0L progress matches the seekTo(0) just above, keeping the bar and the player at
                // the start.
                activity.seekBar.setCurrentTimeAndProgress(0L);
                if (!activity.controlsVisible) {
                    activity.showControls(true);
                }
                return;
            }
            case 12:
                ((QuataVikAnswerActivity) this.target).binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
                return;
            // The same reset as case 10, but on the MelteFen player, which uses uiHandler and
            // hideControlsRunnable.
            case 16: {
                MelteFenVideoPlayActivity activity = (MelteFenVideoPlayActivity) this.target;
                activity.playButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
                activity.uiHandler.removeCallbacks(activity.hideControlsRunnable);
                activity.isPlaying = false;
                activity.videoView.seekTo(0);
                activity.seekBar.setCurrentTimeAndProgress(0L);
                if (!activity.controlsVisible) {
                    activity.showControls();
                }
                return;
            }
            default:
        }
    }
}
