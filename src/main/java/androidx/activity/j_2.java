package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.pop.PopPictureIllegalReminder;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.metasearchaichat.pop.PopPointsOverPay;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;
import com.privatro.metasearchaichat.ui.fragments.ContentCheckCallback;

import app.imgvideo2.ImgToVideoFragment;

/**
 * Runs the UI step chosen by actionId against target; each case casts target to the type its
 * caller passes.
 */
public final class j_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public j_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3:
                // The picture failed the content audit.
                new PopPictureIllegalReminder((Activity) this.target).showPopupWindow();
                return;
            case 5:
                // The video address is gone: the failed page offers a retry.
                ((AiHistoryPlayActivity) this.target).downloadFailedView.setVisibility(View.VISIBLE);
                return;
            case 7: {
                // Playback completed: back to the start, paused, with the controls shown.
                DallaVoPlayActivity activity = (DallaVoPlayActivity) this.target;
                activity.playPauseButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
                activity.uiHandler.removeCallbacks(activity.hideControlsTask);
                activity.isPlaying = false;
                activity.videoView.seekTo(0);
                activity.seekBar.setCurrentTimeAndProgress(0L);
                if (!activity.controlsVisible) {
                    activity.toggleControls(true);
                }
                return;
            }
            case 8:
                // The script stream failed.
                Toast.makeText((AiShortDramaMainActivity) this.target, "生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 9: {
                ImgToVideoFragment fragment = (ImgToVideoFragment) this.target;
                Toast.makeText(fragment.fragmentActivity, "任务检索失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            case 10:
                if (this.target instanceof PopPointsOverPay) {
                    // No points goods could be read: the popup closes.
                    ((PopPointsOverPay) this.target).dismiss();
                }
                return;
            case 12: {
                // A picture frame: the picture preview shows instead of the video one.
                AiChangeTrailerBoardListActivity activity = (AiChangeTrailerBoardListActivity) this.target;
                if (activity.videoView.isPlaying) {
                    activity.videoView.videoView.pause();
                    activity.videoView.isPlaying = false;
                }
                activity.videoView.setVisibility(View.GONE);
                activity.imageView.setVisibility(View.VISIBLE);
                return;
            }
            case 13: {
                ContentCheckCallback callback = (ContentCheckCallback) this.target;
                Toast.makeText(callback.fragment.fragmentActivity, "内容审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}
