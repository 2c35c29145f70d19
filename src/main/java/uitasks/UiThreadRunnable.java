package uitasks;

import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;

/**
 * Run on the UI thread (kind 4) once the player's size has been worked out from the schedule:
 * applies the new layout params and loads the task's video.
 */
public final class UiThreadRunnable implements Runnable {
    public final int kind;
    public final AiVideoScheduleActivity activity;
    public final VideoScheduleBean scheduleBean;

    public UiThreadRunnable(int kind, AiVideoScheduleActivity activity, VideoScheduleBean scheduleBean) {
        this.kind = kind;
        this.activity = activity;
        this.scheduleBean = scheduleBean;
    }

    @Override
    public void run() {
        activity.videoPlayer.setLayoutParams(activity.videoPlayer.getLayoutParams());
        activity.loadVideo();
    }
}
