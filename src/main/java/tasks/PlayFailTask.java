package tasks;

import android.view.View;

import com.privatro.libaiperson.ui.DallaVoPlayActivity;

/**
 * Runs the UI step chosen by actionId against target when the video cannot be played.
 */
public final class PlayFailTask implements Runnable {
    public final Object target;
    public final int actionId;

    public PlayFailTask(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 6:
                // The video could not be played: the failed page offers a retry.
                ((DallaVoPlayActivity) this.target).downloadFailedView.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }
}
