/*
 * Forwards each observed EditAction straight to the fragment's handleEvent.
 */
package com.privatro.libaiperson.fragment;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;

public final class StateObserver implements Observer {
    public final DallaVoHistoryFragment fragment;
    public StateObserver(DallaVoHistoryFragment fragment){this.fragment=fragment;}
    @Override
    public final void onChanged( Object obj) {
        EditAction state = (EditAction) obj;
        fragment.handleEvent(state);
    }
}
