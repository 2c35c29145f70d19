/*
 * Bridges the activity-scoped view model's singTaskResult to the history fragment: each emitted
 * value is cast to EditAction and passed to handleAction, so a value of any other type throws
 * ClassCastException.
 */
package com.privatro.libaipicsing.ui.fragment;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;

public final class ButtonStateObserver implements Observer {
    public final CalnoVikHistoryFragment owner;

    public ButtonStateObserver(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        EditAction action = (EditAction) value;
        CalnoVikHistoryFragment fragment = this.owner;
        int flag = CalnoVikHistoryFragment.NO_FLAG;
        // handleAction ignores the action unless isVisible() is true.
        fragment.handleAction(action);
    }
}
