/*
 * Shows a fixed toast; VideoSaveCallback runs it on the UI thread when a save returns code 1.
 */
package com.privatro.metasearchaichat.ui;

public final class VideoSavedToastRunnable implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("\u89c6\u9891\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c", 0);
    }
}
