/*
 * Maps edit events from the explore history page onto its state. The two delete-button events set
 * the shared deleteEnabled value. The deletion-finished events leave edit mode and send cancel
 * actions, and the show-edit-button event only leaves edit mode.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;
import logging.Logger2;

public final class FragmentEventObserver implements Observer {
    public final ExploreHistoryFragment fragment;

    public FragmentEventObserver(ExploreHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        EditAction editAction = (EditAction) o;
        ExploreHistoryFragment exploreHistoryFragment = this.fragment;
        Logger2.info("当前的Fragment=" + exploreHistoryFragment.getActiveChildFragment() + "；事件名称=" + editAction);
        if (editAction == EditAction.DelBtnEnable) {
            // postValue is used, so this works from any thread; the value reaches observers on the
            // main thread.
            exploreHistoryFragment.mainViewModel.deleteEnabled.postValue(Boolean.TRUE);
        }
        if (editAction == EditAction.DelBtnNotEnable) {
            exploreHistoryFragment.mainViewModel.deleteEnabled.postValue(Boolean.FALSE);
        }
        // After deleting everything, the choose-all state is cancelled before edit mode, in that
        // order.
        if (editAction == EditAction.DelAllBack) {
            exploreHistoryFragment.setEditMode(false);
            exploreHistoryFragment.dispatchAction(EditAction.CancelChooseAll);
            exploreHistoryFragment.dispatchAction(EditAction.CancelEdit);
        }
        // After deleting chosen items, only the edit cancel is sent; there is no choose-all to
        // undo.
        if (editAction == EditAction.DelItemsBack) {
            exploreHistoryFragment.setEditMode(false);
            exploreHistoryFragment.dispatchAction(EditAction.CancelEdit);
        }
        if (editAction == EditAction.ShowEditBtn) {
            exploreHistoryFragment.setEditMode(false);
        }
    }
}
