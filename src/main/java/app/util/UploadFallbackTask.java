package app.util;

import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Main-thread step after a picture could not be compressed; the kind says which page (target).
 */
public final class UploadFallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object path;

    public UploadFallbackTask(int kind, Object target, Object path) {
        this.kind = kind;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                // The original file is attached instead.
                ((AiDrawingFragment) this.target).setSelectedImage((String) this.path);
                return;
            default:
        }
    }
}
