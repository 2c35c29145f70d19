/*
 * Drives the play screen from the video player's playback states. On prepare it sizes the video
 * view to fit the screen while keeping the aspect ratio. On play it reports success, applies any
 * pending start position once, hides loading and starts progress updates. On completion it cancels
 * the progress updater and runs a follow-up task on the UI thread. On error it reports failure,
 * hides loading and posts an error task.
 */
package ui.aihistory.listeners;

import android.view.ViewGroup;

import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.StatusBarUtils;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

import debug.DebugLog;
import app.app.AppInitializer;
import app.core.StringUtils;
import app.jobs.PressRunnable;
import app.render3.ErrorRunnable;

import logging.Logger2;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class PlayerStateListener implements BaseVideoView.OnStateChangeListener {
    public final AiHistoryPlayActivity activity;

    public PlayerStateListener(AiHistoryPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void onPlayStateChanged(int playState) {
        DebugLog.log("dbg playState=", playState);
        if (playState == BaseVideoView.STATE_PREPARED) {
            int[] videoSize = this.activity.binding.videoView.getVideoSize();
            // A size still 0 (not known yet, or a stream with no video track) leaves the view as it is.
            if (videoSize.length == 2 && videoSize[0] > 0 && videoSize[1] > 0) {
                ClassNameLogger.appendAndLog(StringUtils.newBuilder("dbg video_height=").append(videoSize[1]).append("_weight="), videoSize[0]);
                ViewGroup.LayoutParams layoutParams = this.activity.binding.videoView.getLayoutParams();
                int videoHeight = videoSize[1];
                int videoWidth = videoSize[0];
                // Screen size is measured from the activity that AppInitializer reports as
                // current, not from this.activity. The status bar height is taken off the usable
                // height.
                int screenWidth = AppConfig.getScreenWidth(AppInitializer.getCurrentActivity());
                int screenHeight = AppConfig.getScreenHeight(AppInitializer.getCurrentActivity()) - StatusBarUtils.getStatusBarHeight(AppInitializer.getCurrentActivity());
                // Width-first fit. A 1080-wide screen with a 1920x1080 video gives a height of
                // 607. If that is taller than the usable height, the view fits the height instead.
                int adjustedHeight = (screenWidth * videoHeight) / videoWidth;
                if (adjustedHeight > screenHeight) {
                    adjustedHeight = screenHeight;
                    // In the height-limited case, a 1080-wide screen with 2000 usable height and a
                    // 1080x2400 video gives a height of 2000 and a width of 1080*2000/2400 = 900.
                    // Integer division truncates both results.
                    screenWidth = (videoWidth * screenHeight) / videoHeight;
                }
                layoutParams.height = adjustedHeight;
                layoutParams.width = screenWidth;
                this.activity.binding.videoView.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        if (playState == BaseVideoView.STATE_PLAYING) {
            Logger2.e("dbg 播放中");
            UserManage.reportLog(AppInitializer.application, "aiHistory", StringUtils.newBuilder("&msg=playSuccess&id=").append(this.activity.videoItem.id).toString());
            // startTime holds a pending seek, for example one stored by SeekTask. It is applied on
            // the first PLAYING state and then reset to 0, so a later PLAYING state does not jump
            // back to it.
            if (this.activity.startTime > 0) {
                this.activity.binding.videoView.seekTo(this.activity.startTime);
                this.activity.startTime = 0L;
            }
            this.activity.hideLoading();
            this.activity.startProgressUpdates();
            return;
        }
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            Logger2.e("dbg 播放完成");
            // This cancels any pending post of progressUpdater on mainHandler, so the position is
            // no longer refreshed after playback ends.
            this.activity.mainHandler.removeCallbacks(this.activity.progressUpdater);
            this.activity.runOnUiThread(new PressRunnable(this.activity,5));
            return;
        }
        if (playState == BaseVideoView.STATE_ERROR) {
            Logger2.e("dbg 播放失败");
            UserManage.reportLog(AppInitializer.application, "aiHistory", StringUtils.newBuilder("&msg=playFail&id=").append(this.activity.videoItem.id).toString());
            this.activity.hideLoading();
            this.activity.runOnUiThread(new ErrorRunnable(this.activity,5));
        }
    }

    /**
     * Player-level state changes are not handled; only playback states above drive the screen.
     */
    @Override
    public final void onPlayerStateChanged(int playerState) {
    }
}
