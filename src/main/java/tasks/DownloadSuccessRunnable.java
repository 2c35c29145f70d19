package tasks;

import com.privatro.metasearchaichat.ui.AiPicExampleDownloadListener;

/**
 * Runs on the main thread once a file has been downloaded; the kind says which caller (target)
 * gets the downloaded path.
 */
public final class DownloadSuccessRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object path;

    public DownloadSuccessRunnable(int kind, Object target, Object path) {
        this.kind = kind;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // The example picture is downloaded: it is saved to the album.
                ((AiPicExampleDownloadListener) this.target).activity.saveImage((String) this.path);
                return;
            default:
        }
    }
}
