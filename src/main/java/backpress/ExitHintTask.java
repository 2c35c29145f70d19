/*
 * Posted with an action code, run shows a short toast on the main activity for action 9 and does
 * nothing for any other code.
 */
package backpress;

import android.widget.Toast;

import com.privatro.metasearchaichat.ui.MainActivity;

/**
 * UI-thread actions of the main screen's back handling; action 9 shows the press-again-to-exit
 * hint.
 */
public final class ExitHintTask implements Runnable {
    public final MainActivity activity;
    public final int action;

    public ExitHintTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 9:
                Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
                break;
            // Any code other than 9 falls through here, so a task built with another action runs
            // as a no-op.
            default:
                break;
        }
    }
}
