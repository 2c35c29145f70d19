/*
 * Applies a chosen seek position to the matching player screen when run.
 */
package ui.aihistory.listeners;

import android.media.MediaPlayer;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;

import logging.Logger2;

/**
 * The value of playerType picks the target screen. Zero means the history player and any other value means
 * the dance player. The activity must match that type or the cast fails.
 */
public final class SeekTask implements Runnable {
    public final int playerType;
    public final BaseBindActivity activity;
    public final long progress;

    public SeekTask(BaseBindActivity activity, long progress, int playerType) {
        this.playerType = playerType;
        this.activity = activity;
        this.progress = progress;

    }

    @Override
    public final void run() {
        switch (this.playerType) {
            case 0:
                AiHistoryPlayActivity aiHistoryPlayActivity = (AiHistoryPlayActivity) this.activity;
                // The history player does not seek here. The position is stored as startTime and
                // playback is toggled, and PlayerStateListener seeks to it and clears it when the
                // PLAYING state arrives.
                aiHistoryPlayActivity.startTime = progress;
                aiHistoryPlayActivity.toggleVideoPlay(false);
                Logger2.e("dbg SeekBar 松开播放 视频当前位置 = " + aiHistoryPlayActivity.binding.videoView.getCurrentPosition());
                return;
            default:
                AiZaltaRelPlayActivity aiZaltaRelPlayActivity = (AiZaltaRelPlayActivity) this.activity;
                // If seekTo with SEEK_CLOSEST throws an exception, the stack trace is printed and
                // the seek falls back to the video view's seekTo, with the position narrowed to
                // int.
                try {
                    aiZaltaRelPlayActivity.mediaPlayer.seekTo(progress, MediaPlayer.SEEK_CLOSEST);
                } catch (Exception e) {
                    e.printStackTrace();
                    aiZaltaRelPlayActivity.videoView.seekTo((int) progress);
                }
                return;
        }
    }
}
