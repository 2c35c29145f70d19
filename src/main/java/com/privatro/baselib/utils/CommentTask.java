/*
 * A Runnable that performs one of two comment-prompt steps for MarketCommentManager, chosen by
 * mode. Mode 0 asks the server whether the prompt may show and, if so, posts a follow-up task to
 * the manager's main-thread handler. Any other mode calls tryShowCommentPop.
 */
package com.privatro.baselib.utils;

public final class CommentTask implements Runnable {
    public final int mode;
    public final MarketCommentManager owner;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // 查询服务端配置，允许时在主线程弹出评论弹窗
                MarketCommentManager manager = owner;
                // isCommentShown blocks on an HTTP request, so mode 0 has to run off the main
                // thread, as it does when tryShowCommentPop hands it to its executor.
                if (manager.isCommentShown()) {
                    manager.mainHandler.post(new androidx.appcompat.widget.TaskRunnable(manager, 4));
                } break;
            default:
                owner.tryShowCommentPop();
                break;
        }
    }

    public CommentTask(MarketCommentManager commentManager, int n) {
        this.mode = n;
        this.owner = commentManager;
    }
}
