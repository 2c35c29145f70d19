/*
 * Handles the network-reminder popup for TemplateEditFragment. Close does nothing, while retry
 * dismisses the popup, shows loading and asks presenter7 to reload the scenes for childDir's scene
 * key.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.pop.PopNetworkRemind;

public final class TemplateEditNetworkRemindListener implements PopNetworkRemind.OnNetworkRemindListener {

    public final TemplateEditFragment owner;

    public TemplateEditNetworkRemindListener(TemplateEditFragment templateEditFragment) {
        this.owner = templateEditFragment;
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onRetry() {
        this.owner.networkRemindPopup.dismiss();
        this.owner.showLoading();
        TemplateEditFragment templateEditFragment = this.owner;
        templateEditFragment.presenter7.loadScenes(templateEditFragment.childDir.getSceneKey());
    }
}
