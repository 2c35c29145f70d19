/*
 * Runnable whose run asks the shared MarketCommentManager instance to try showing its comment
 * popup.
 */
package com.privatro.metasearchaichat.pop;

import com.privatro.baselib.utils.MarketCommentManager;

public final class ConfigRefreshRunnable implements Runnable {
    @Override
    public void run() {
        MarketCommentManager.getInstance().tryShowCommentPop();
    }
}
