package app.util;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Background work on a picked picture; the kind says which page (target) takes it.
 */
public final class PictureSaveTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object media;

    public PictureSaveTask(int kind, Object target, Object media) {
        this.kind = kind;
        this.target = target;
        this.media = media;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                // The drawing page scales the picked picture down (off the main thread) and then
                // attaches it.
                ((AiDrawingFragment) this.target).compressAndUpload(((LocalPictureVideoResult) this.media).filePath);
                return;
            default:
        }
    }
}
