package nav;

import android.view.View;

import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;

/**
 * Starts a page's task by itself after its countdown; the kind says which page (target).
 */
public final class AutoStartRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AutoStartRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                // The passed-in script is made into a video as if the start button was tapped,
                // unless the page has gone meanwhile.
                QuataVikAnswerActivity activity = (QuataVikAnswerActivity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.binding.autoStartText.setVisibility(View.GONE);
                activity.binding.clearButton.setVisibility(View.VISIBLE);
                activity.binding.startVideoButton.performClick();
                return;
            }
            default:
        }
    }
}
