package app.util;

import android.os.Bundle;

import com.privatro.metasearchaichat.ui.MainActivity;

/**
 * Work MainActivity posts to its handler to run a moment later, chosen by kind. Kind 5 hands the
 * history page's bundle to the personal view model once the page has been shown, as MainActivity
 * does at once when it shows the page without delay.
 */
public final class MainDelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public MainDelayedRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
            default: {
                MainActivity activity = (MainActivity) target;
                activity.personalViewModel.bundleResult.setValue((Bundle) arg);
                break;
            }
        }
    }
}
