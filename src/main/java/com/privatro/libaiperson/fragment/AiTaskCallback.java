/*
 * On any URL, whose value is ignored, reloads history page one with an empty cursor and has the
 * shared callback manager dispatch loading.
 */
package com.privatro.libaiperson.fragment;

import com.privatro.baselib.mgr.FragmentCallbackManager;

import app.quarolor.UrlSource;

public final class AiTaskCallback implements UrlSource.UrlCallback {
    public final DallaVoHistoryFragment fragment;
    public AiTaskCallback(DallaVoHistoryFragment fragment){this.fragment=fragment;}
    @Override
    public final void onUrl(String url) {
        fragment.viewModel.loadHumanTaskHistory(1, "");
        FragmentCallbackManager.getInstance().dispatchLoading();
    }
}
