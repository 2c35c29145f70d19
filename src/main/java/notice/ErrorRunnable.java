package notice;

import android.widget.Toast;

import com.privatro.metasearchaichat.ui.StartTaskCallback;

/**
 * Shows the error chosen by kind for its target on the UI thread, with its message.
 */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ErrorRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // The start-video request was refused: the server's message is shown.
                Toast.makeText(((StartTaskCallback) target).scriptActivity, (String) arg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
