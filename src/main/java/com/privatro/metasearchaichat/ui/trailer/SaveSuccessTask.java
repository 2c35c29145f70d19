/*
 * Runnable that shows the "saved to album" toast; SaveResultCallback posts it on the UI thread
 * when the save code is 1.
 */
package com.privatro.metasearchaichat.ui.trailer;

import com.privatro.baselib.utils.SharedHelpers;

public final class SaveSuccessTask implements Runnable {
    @Override
    public final void run() {
        SharedHelpers.showToast("视频已保存至相册", 0);
    }
}
