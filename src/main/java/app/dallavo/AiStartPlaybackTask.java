/*
 * Starts playback of one path in the play activity's video view. It turns the path into a URL
 * through the data service, points the view at it, registers the activity as the view's info,
 * error and prepared listener, and then starts playback.
 */
package app.dallavo;

import com.privatro.libaiperson.ui.DallaVoPlayActivity;

public final class AiStartPlaybackTask implements Runnable {
    public final DallaVoPlayActivity activity;
    public final String path;

    public AiStartPlaybackTask(DallaVoPlayActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.videoView.setVideoPath(com.privatro.baselib.net.DataService.url(this.path));
        this.activity.videoView.setOnInfoListener(this.activity);
        this.activity.videoView.setOnErrorListener(this.activity);
        // The listeners are attached before start() is called, so the activity is already
        // registered when preparation finishes.
        this.activity.videoView.setOnPreparedListener(this.activity);
        this.activity.videoView.start();
    }
}
