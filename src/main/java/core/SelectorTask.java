package core;

import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Runs the step chosen by actionId for a picked file; it is submitted to a background pool.
 */
public final class SelectorTask implements Runnable {
    public final int actionId;
    public final Object target;
    public final String path;

    public SelectorTask(int actionId, Object target, String path) {
        this.actionId = actionId;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 4:
                // A picture picked for drawing: it is scaled down and uploaded.
                ((AiDrawingFragment) target).compressAndUpload(path);
                return;
            default:
        }
    }
}
