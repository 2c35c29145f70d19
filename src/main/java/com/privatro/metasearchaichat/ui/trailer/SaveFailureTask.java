package com.privatro.metasearchaichat.ui.trailer;

import androidx.activity.result.c_2;

/**
 * Shown after a gallery save reports any code other than 1.
 */
public final class SaveFailureTask implements Runnable {
    @Override
    public final void run() {
        c_2.f("视频保存失败，请稍后重试", 0);
    }
}
