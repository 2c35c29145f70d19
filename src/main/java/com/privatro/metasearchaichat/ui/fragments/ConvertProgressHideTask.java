package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import com.privatro.metasearchaichat.widgets.AiBoxConvertProgressBar;
import com.privatro.baselib.mgr.FragmentCallbackManager;

import razerdp.basepopup.BasePopupWindow;

/**
 * Hides the conversion progress UI, closes the watch popup if it is showing, updates the selected
 * video in the adapter and reloads the user info.
 */
public final class ConvertProgressHideTask implements Runnable {

    public final AiVideoManageFragment fragment;

    public ConvertProgressHideTask(AiVideoManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.layoutLoading.setVisibility(View.GONE);
        AiBoxConvertProgressBar convertProgress = fragment.binding.convertProgressBar;
        BasePopupWindow watchProgressPopup = convertProgress.popWatchWindow;
        // dismiss() is called only while isShowing() reports the popup showing.
        if (watchProgressPopup != null && watchProgressPopup.isShowing()) {
            convertProgress.popWatchWindow.dismiss();
        }
        fragment.adapter.updateDownloadState(fragment.selectedVideo, true);
        fragment.getPresenter().fetchUserInfo(null);
        FragmentCallbackManager.getInstance().dispatchLoading();
    }
}
