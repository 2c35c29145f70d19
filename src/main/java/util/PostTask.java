package util;

import com.privatro.libaimusic.pop.PopMusicStyle;

/**
 * Runs the UI step chosen by actionId against target on the main thread.
 */
public final class PostTask implements Runnable {
    public final Object target;
    public final int actionId;

    public PostTask(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 7:
                // The style options have been read: the list for the current tab is filled.
                ((PopMusicStyle) this.target).populateList();
                return;
            default:
        }
    }
}
