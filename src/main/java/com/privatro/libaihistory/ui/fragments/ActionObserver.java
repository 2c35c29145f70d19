/*
 * Bridges the activity-scoped audit stream into the history fragment: each value is cast to
 * EditAction and passed to handleAction, so a value of any other type ends in a
 * ClassCastException.
 */
package com.privatro.libaihistory.ui.fragments;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;

public final class ActionObserver implements Observer {

    public final AiShortDramaHistoryFragment fragment;

    public ActionObserver(AiShortDramaHistoryFragment aiShortDramaHistoryFragment) {
        this.fragment = aiShortDramaHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {

        EditAction editAction = (EditAction) obj;
        this.fragment.handleAction(editAction);
    }
}
