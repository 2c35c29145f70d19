/*
 * Applies edit-mode events from the history pager's view model to the pager activity. Enable and
 * disable events switch the delete button on or off. The two delete-finished events leave edit
 * mode and send CancelEdit to the view-model channel that matches the fragment on the current
 * page. ShowEditBtn only leaves edit mode. Each check compares the event against a different
 * constant, so at most one branch runs per event.
 */
package com.privatro.metasearchaichat.ui;

import app.adapter.BaseBindFragment;
import app.aitool.model.EditAction;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;
import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;
import com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment;
import logging.Logger;

public final class DeepAiHistoryEventObserver implements androidx.lifecycle.Observer {
    public final DeepAiHistoryPagerActivity activity;

    public DeepAiHistoryEventObserver(DeepAiHistoryPagerActivity deepAiHistoryPagerActivity) {
        this.activity = deepAiHistoryPagerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        EditAction editAction = (EditAction) obj;
        DeepAiHistoryPagerActivity pagerActivity = this.activity;
        Logger.info("当前的Fragment=" + pagerActivity.findVisibleFragment() + "；事件名称=" + editAction.id);
        if (editAction == EditAction.DelBtnEnable) {
            pagerActivity.binding.tvDelete.setEnabled(true);
        }
        if (editAction == EditAction.DelBtnNotEnable) {
            pagerActivity.binding.tvDelete.setEnabled(false);
        }
        // After deleting everything, onSeekChanged(false) is also called. The per-item path below
        // does not make this call.
        if (editAction == EditAction.DelAllBack) {
            pagerActivity.setEditMode(false);
            pagerActivity.onSeekChanged(false);
            // The page comes from currentPosition, which the tab listener updates on each
            // selection. If the page is none of the six history fragment types, no CancelEdit is
            // posted.
            BaseBindFragment currentFragment = pagerActivity.pagerAdapter.getFragmentAt(pagerActivity.currentPosition);
            if (currentFragment instanceof AiVideoManageFragment) {
                pagerActivity.viewModel.postVideoEvent(EditAction.CancelEdit);
            } else if (currentFragment instanceof ElvoLiaHistoryFragment) {
                pagerActivity.viewModel.postPptEvent(EditAction.CancelEdit);
            } else if (currentFragment instanceof BeltaRaHistoryFragment) {
                pagerActivity.viewModel.postMusicEvent(EditAction.CancelEdit);
            } else if (currentFragment instanceof AiZaltaRelWorksFragment) {
                pagerActivity.viewModel.postZaltaRelEvent(EditAction.CancelEdit);
            } else if (currentFragment instanceof DallaVoHistoryFragment) {
                pagerActivity.viewModel.postPersonEvent(EditAction.CancelEdit);
            } else if (currentFragment instanceof CalnoVikHistoryFragment) {
                pagerActivity.viewModel.postRalriTraEvent(EditAction.CancelEdit);
            }
        }
        // This repeats the same fragment-to-channel dispatch as above, so any change to that
        // mapping has to be made in both places.
        if (editAction == EditAction.DelItemsBack) {
            pagerActivity.setEditMode(false);
            BaseBindFragment currentFragment2 = pagerActivity.pagerAdapter.getFragmentAt(pagerActivity.currentPosition);
            if (currentFragment2 instanceof AiVideoManageFragment) {
                pagerActivity.viewModel.postVideoEvent(EditAction.CancelEdit);
            } else if (currentFragment2 instanceof ElvoLiaHistoryFragment) {
                pagerActivity.viewModel.postPptEvent(EditAction.CancelEdit);
            } else if (currentFragment2 instanceof BeltaRaHistoryFragment) {
                pagerActivity.viewModel.postMusicEvent(EditAction.CancelEdit);
            } else if (currentFragment2 instanceof AiZaltaRelWorksFragment) {
                pagerActivity.viewModel.postZaltaRelEvent(EditAction.CancelEdit);
            } else if (currentFragment2 instanceof DallaVoHistoryFragment) {
                pagerActivity.viewModel.postPersonEvent(EditAction.CancelEdit);
            } else if (currentFragment2 instanceof CalnoVikHistoryFragment) {
                pagerActivity.viewModel.postRalriTraEvent(EditAction.CancelEdit);
            }
        }
        // ShowEditBtn only turns edit mode off; no CancelEdit reaches the fragment.
        if (editAction == EditAction.ShowEditBtn) {
            pagerActivity.setEditMode(false);
        }
    }
}
