/*
 * Starts playback of the current video item on the play screen after revealing the share and save
 * buttons, so both become usable once playback begins.
 */
package ui.aihistory.listeners;

import android.view.View;

import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

import logging.Logger2;

public final class PlayVideoTask implements Runnable {
    public final com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity activity;

    public PlayVideoTask(AiHistoryPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void run() {
        Logger2.e("dbg 播放视频url");
        this.activity.shareButton.setVisibility(View.VISIBLE);
        this.activity.saveButton.setVisibility(View.VISIBLE);
        // The release comes before setUrl so the old session is reset. The new URL is the item's
        // videoUrl passed through DataService.url.
        this.activity.binding.videoView.release();
        this.activity.binding.videoView.setUrl(com.privatro.baselib.net.DataService.url(this.activity.videoItem.videoUrl));
        this.activity.binding.videoView.start();
    }
}
