/*
 * Shows a fixed toast; VideoSaveCallback runs it on the UI thread when a save returns any code
 * other than 1.
 */
package com.privatro.metasearchaichat.ui;

public final class VideoSaveFailToastRunnable implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("\u89c6\u9891\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", 0);
    }
}
