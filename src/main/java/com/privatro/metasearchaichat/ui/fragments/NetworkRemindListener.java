/*
 * Handles the buttons of the network reminder popup on the AI tools catalogue. Retry reloads the
 * catalogue through initViews and then dismisses the popup, while close does nothing.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.pop.PopNetworkRemind;

// ============================================================
// 网络提醒确认监听
// ============================================================
public final class NetworkRemindListener implements PopNetworkRemind.OnNetworkRemindListener {
    public final AiToolsCatalogueFragment fragment;

    public NetworkRemindListener(AiToolsCatalogueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // 点击确认按钮 重新拉一下数据
        fragment.initViews();
        fragment.remindPopup.dismiss();
    }

    @Override
    public void onClose() {
    }
}
