package com.privatro.metasearchaichat.ui.trailer;

import androidx.activity.result.c_2;

/**
 * Shown after a gallery save reports code 1.
 */
public final class SaveSuccessTask implements Runnable {
    @Override
    public final void run() {
        c_2.f("视频已保存至相册", 0);
    }
}
