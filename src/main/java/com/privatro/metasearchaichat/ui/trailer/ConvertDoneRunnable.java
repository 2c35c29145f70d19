/*
 * Closes the conversion panel for the fragment's selected video once its task has ended. It hides
 * the converting layout, closes the progress bar's popup if it is open, marks the video as
 * finished in the history adapter, posts ShowEditBtn to the shared view model and reloads history
 * with arguments 0 and 1.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.view.View;
import com.privatro.metasearchaichat.widgets.AiBoxTrailerConvertProgressBar;

import razerdp.basepopup.BasePopupWindow;

public final class ConvertDoneRunnable implements java.lang.Runnable {
    public final TrailerListFragment fragment;

    public ConvertDoneRunnable(TrailerListFragment trailerListFragment) {
        this.fragment = trailerListFragment;
    }

    @Override
    public final void run() {
        fragment.binding.layoutConverting.setVisibility(View.GONE);
        AiBoxTrailerConvertProgressBar progressBar = fragment.binding.convertProgressBar;
        BasePopupWindow popup = progressBar.watchProgressPopup;
        // The popup field can be null when no popup was ever created, so it is checked before
        // asking whether it is showing.
        if (popup != null && popup.isShowing()) {
            progressBar.watchProgressPopup.dismiss();
        }
        fragment.adapter.setDownloadResult(fragment.selectedVideo, true);
        fragment.sharedViewModel.postMusicNext(app.aitool.model.EditAction.ShowEditBtn);
        fragment.trailerViewModel.loadHistory(0, 1);
    }
}
