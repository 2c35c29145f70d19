package runnables;

import com.privatro.baselib.ui.WebPageActivity;

/**
 * Runs the UI step chosen by kind against target; each case casts target to the type its caller
 * passes.
 */
public final class SwitchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public SwitchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // The page has finished loading: the loading popup closes.
                ((WebPageActivity) this.target).hideLoading();
                return;
            default:
        }
    }
}
