/*
 * Retry handler for the chat screen's network popup. It calls e() on the popup, shows loading and
 * re-requests scene data for the catalogue's scene key.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.pop.PopNetworkRemind;

public final class NetworkRemindListener implements PopNetworkRemind.OnNetworkRemindListener {

    public final ChatActivity activity;

    public NetworkRemindListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.networkRemind.e();
        activity.showLoading();
        activity.chatPresenter.requestSceneData(activity.catalogue.getSceneKey());
    }

    @Override
    public final void onClose() {
    }
}
