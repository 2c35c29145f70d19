/*
 * Starts playback in the activity's video view. The stored path is resolved through
 * DataService.url, and the activity is registered as info, error and prepared listener before
 * start(), so the activity gets the callbacks from preparing this source.
 */
package com.privatro.metasearchaichat.ui.trailer;

public final class PlayerStartRunnable implements Runnable {
    public final MelteFenVideoPlayActivity activity;
    public final String videoPath;

    public PlayerStartRunnable(MelteFenVideoPlayActivity melteFenVideoPlayActivity, String str) {
        activity = melteFenVideoPlayActivity;
        videoPath = str;
    }

    @Override
    public final void run() {
        activity.videoView.setVideoPath(com.privatro.baselib.net.DataService.url(videoPath));
        activity.videoView.setOnInfoListener(activity);
        activity.videoView.setOnErrorListener(activity);
        activity.videoView.setOnPreparedListener(activity);
        activity.videoView.start();
    }
}
