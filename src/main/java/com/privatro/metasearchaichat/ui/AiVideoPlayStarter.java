/*
 * Runnable that starts one video. It resolves the stored path through DataService.url, sets it on
 * the activity's video view, and registers the activity as info, error and prepared listener
 * before starting playback.
 */
package com.privatro.metasearchaichat.ui;

public final class AiVideoPlayStarter implements Runnable {
    public final AiVideoPlayActivity activity;
    public final String videoPath;

    public AiVideoPlayStarter(AiVideoPlayActivity aiVideoPlayActivity, String str) {
        this.activity = aiVideoPlayActivity;
        this.videoPath = str;
    }

    @Override
    public final void run() {
        AiVideoPlayActivity activity = this.activity;
        activity.videoView.setVideoPath(com.privatro.baselib.net.DataService.url(videoPath));
        // The listeners are attached before start() so the activity receives the prepared, info
        // and error events of this playback.
        activity.videoView.setOnInfoListener(activity);
        activity.videoView.setOnErrorListener(activity);
        activity.videoView.setOnPreparedListener(activity);
        activity.videoView.start();
    }
}
