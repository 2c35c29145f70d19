/*
 * Back-press callback that is enabled from construction and handles each press with an empty body,
 * so back does nothing.
 */
package com.privatro.metasearchaichat.ui.guide;

import androidx.activity.OnBackPressedCallback;

public final class EngineBackBlocker extends OnBackPressedCallback {
    public EngineBackBlocker() {
        // 使用 true 表示启用此回调，这将拦截返回操作
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        // 这里留空，表示用户不能返回上一个界面
    }
}
