package tasks;

import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;

/**
 * A screen's work shortly after it came back to the foreground; the kind says which screen
 * (target).
 */
public final class ResumeRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ResumeRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                // The paused video is put back at the kept position and its time shown.
                AiVideoScheduleActivity activity = (AiVideoScheduleActivity) this.target;
                activity.videoPlayer.videoView.seekTo((int) activity.seekPosition);
                activity.updateTimeText();
                return;
            }
            default:
        }
    }
}
