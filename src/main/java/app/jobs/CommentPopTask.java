package app.jobs;

import com.privatro.baselib.utils.MarketCommentManager;

/**
 * Shows the market comment prompt off the calling (main) thread; the kind says which prompt.
 */
public final class CommentPopTask implements Runnable {
    public final Object target;
    public final int kind;

    public CommentPopTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // Outside the day hours a non-VIP user gets the star prompt, when the server's
                // comment config allows it (a network call, so off the main thread).
                if (MarketCommentManager.isCommentShown()) {
                    ((MarketCommentManager) this.target).showStarCommentPop(1);
                }
                return;
            default:
        }
    }
}
