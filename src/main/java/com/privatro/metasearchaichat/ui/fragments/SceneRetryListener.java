package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.pop.PopNetworkRemind;

/**
 * Retry of the network reminder on the template page: the popup closes and the scene's templates
 * are loaded again.
 */
public final class SceneRetryListener implements PopNetworkRemind.OnNetworkRemindListener {
    public final TemplateEditFragment fragment;

    public SceneRetryListener(TemplateEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.networkRemindPopup.dismiss();
        fragment.showLoading();
        fragment.presenter7.loadScenes(fragment.childDir.getSceneKey());
    }

    @Override
    public void onClose() {
    }
}
