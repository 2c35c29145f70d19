/*
 * Runnable that shows the video-save failure toast; SaveResultCallback posts it on the UI thread
 * when the save code is not 1.
 */
package com.privatro.metasearchaichat.ui.trailer;

import com.privatro.baselib.utils.SharedHelpers;

public final class SaveFailureTask implements Runnable {
    @Override
    public final void run() {
        SharedHelpers.showToast("视频保存失败，请稍后重试", 0);
    }
}
