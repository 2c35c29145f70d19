/*
 * Copies the video view's current position into the seek bar, then reposts itself on the
 * activity's handler. One post therefore starts a loop that runs until this runnable is removed
 * from that handler.
 */
package ui.zaltarel.listeners;

import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;

/**
 * 播放位置更新任务，持续刷新进度条。
 */
public final class PlayPositionTicker implements Runnable {
    public final AiZaltaRelPlayActivity activity;

    public PlayPositionTicker(AiZaltaRelPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int currentPosition = activity.videoView.getCurrentPosition();
        activity.seekBar.setCurrentTimeAndProgress(currentPosition);
        // 每隔0.01秒更新一次
        activity.handler.postDelayed(this, 10);
    }
}
