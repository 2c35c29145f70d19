/*
 * Starts playback of a path on the play activity's video view. The path is first resolved to a
 * full URL, and the activity is registered as the info, error and prepared listener.
 */
package ai.ralritra.play;

import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

public final class PlayerSetupTask implements Runnable {
    public final CalnoVikPlayActivity activity;
    public final String videoPath;

    public PlayerSetupTask(CalnoVikPlayActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void run() {
        activity.videoView.setVideoPath(com.privatro.baselib.net.DataService.url(videoPath));
        // Listeners are attached before start so that the callbacks from this playback reach the
        // activity.
        activity.videoView.setOnInfoListener(activity);
        activity.videoView.setOnErrorListener(activity);
        activity.videoView.setOnPreparedListener(activity);
        activity.videoView.start();
    }
}
