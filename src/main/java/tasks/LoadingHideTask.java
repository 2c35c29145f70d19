package tasks;

import com.privatro.baselib.mgr.LoadingManager;

/**
 * Runs the loading step chosen by kind on the UI thread.
 */
public final class LoadingHideTask implements Runnable {

    public final LoadingManager manager;
    public final int kind;

    public LoadingHideTask(LoadingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                // The save has answered: the loading popup closes.
                if (manager.loadingView != null) {
                    manager.loadingView.dismiss();
                }
                return;
            default:
        }
    }
}
