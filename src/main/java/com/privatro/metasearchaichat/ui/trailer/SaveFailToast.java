/*
 * Shows a toast telling the user the video could not be saved and to try again later.
 */
package com.privatro.metasearchaichat.ui.trailer;

public final class SaveFailToast implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("视频保存失败，请稍后重试", 0);
    }
}
