package tasks;

import com.privatro.metasearchaichat.viewmodel.ExploreViewModel;

/**
 * Background load of a page's data; the kind says which view model (target) loads.
 */
public final class LoadTask implements Runnable {
    public final Object target;
    public final int kind;

    public LoadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                ((ExploreViewModel) this.target).loadFunctions();
                return;
            default:
        }
    }
}
