package androidx.appcompat.widget;

import com.privatro.baselib.utils.MarketCommentManager;

/**
 * Runs the UI step chosen by kind against target; each case casts target to the type its caller
 * passes.
 */
public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // The server allows the comment prompt: it is shown on the main thread.
                ((MarketCommentManager) this.target).showCommentPop(0);
                return;
            default:
        }
    }
}
