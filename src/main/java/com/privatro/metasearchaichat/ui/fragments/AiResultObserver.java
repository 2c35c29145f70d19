/*
 * Bridges a LiveData observation to AiVideoManageFragment: each emitted value is cast to
 * EditAction and passed to the owner's dealEditCommand, so a value of another type throws
 * ClassCastException.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;

public final class AiResultObserver implements Observer {

    public final AiVideoManageFragment owner;

    @Override
    public final void onChanged(Object obj) {
        EditAction aiResult = (EditAction) obj;
        AiVideoManageFragment aiVideoManageFragment = this.owner;
        aiVideoManageFragment.dealEditCommand(aiResult);
    }

    public AiResultObserver(AiVideoManageFragment aiVideoManageFragment) {
        this.owner = aiVideoManageFragment;
    }
}
