/*
 * Shows a toast telling the user the video was saved to the photo album.
 */
package com.privatro.metasearchaichat.ui.trailer;

public final class SaveSuccessToast implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("视频已保存至相册", 0);
    }
}
