/*
 * Forwards each EditAction posted to the observed LiveData to the fragment's dealEditCommand, with
 * no filtering.
 */
package com.privatro.metasearchaichat.ui.trailer;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;

public final class TrailerResultObserver implements Observer<EditAction> {
    public final TrailerListFragment fragment;

    public TrailerResultObserver(TrailerListFragment trailerListFragment) {
        this.fragment = trailerListFragment;
    }

    @Override
    public final void onChanged(EditAction action) {
        this.fragment.dealEditCommand(action);
    }
}
