package app.uitask;

import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Runs on the main thread once a drawn picture has been loaded; the kind says which page (target).
 */
public final class LoadFinishTask implements Runnable {
    public final Object target;
    public final int kind;

    public LoadFinishTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                // The drawing page stops its loading view; the list itself is refreshed by the
                // caller.
                ((AiDrawingFragment) this.target).hideLoading();
                return;
            default:
        }
    }
}
