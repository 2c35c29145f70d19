/*
 * Restarts the play screen's player from scratch. It releases the old session, sets a URL built by
 * DataService.url from getVideoPath(), then starts, and setUrl always follows the release.
 */
package ui.aihistory.listeners;

import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

public final class PlayerRestartTask implements Runnable {
    public final com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity activity;

    public PlayerRestartTask(AiHistoryPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void run() {
        this.activity.binding.videoView.release();
        this.activity.binding.videoView.setUrl(com.privatro.baselib.net.DataService.url(this.activity.getVideoPath()));
        this.activity.binding.videoView.start();
    }
}
