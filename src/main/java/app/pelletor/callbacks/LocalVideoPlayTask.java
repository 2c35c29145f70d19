/*
 * Starts playback of a downloaded local file in the play activity's VideoView, with the activity
 * itself registered as info, error and prepared listener before start(); VideoDownloadCallback
 * posts it to the UI thread.
 */
package app.pelletor.callbacks;

import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import logging.Logger2;

public final class LocalVideoPlayTask implements Runnable {
    public final PelleTorPlayActivity activity;
    public final String videoPath;

    public LocalVideoPlayTask(PelleTorPlayActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public final void run() {
        Logger2.debug("wdc 播放本地连接");
        // The path is set before the listeners and start() so playback acts on this file.
        activity.videoView.setVideoPath(videoPath);
        activity.videoView.setOnInfoListener(activity);
        activity.videoView.setOnErrorListener(activity);
        activity.videoView.setOnPreparedListener(activity);
        activity.videoView.start();
    }
}
