package runtime;

import com.privatro.metasearchaichat.ui.trailer.MelteFenVideoPlayActivity;

/**
 * Main-thread step before a screen reloads its content; the kind says which screen (target).
 */
public final class UiRefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiRefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18:
                // The trailer player retries: the loading view shows until the video is ready.
                ((MelteFenVideoPlayActivity) this.target).showLoading();
                return;
            default:
        }
    }
}
