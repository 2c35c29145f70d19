/*
 * Forwards each EditAction it observes to the history fragment's handleEditAction, which applies
 * the edit-mode change.
 */
package com.privatro.libaimusic.ui.fragment;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;

public final class StatusObserver implements Observer {
    public final BeltaRaHistoryFragment fragment;

    public StatusObserver(BeltaRaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        EditAction action = (EditAction) p0;

        this.fragment.handleEditAction(action);
    }
}
