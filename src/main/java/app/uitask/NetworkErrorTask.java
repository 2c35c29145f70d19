package app.uitask;

import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Runs on the main thread when a request failed for the network; the kind says which page
 * (target) shows its network reminder.
 */
public final class NetworkErrorTask implements Runnable {
    public final Object target;
    public final int kind;

    public NetworkErrorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                ((AiDrawingFragment) this.target).showNetworkRemind();
                return;
            default:
        }
    }
}
