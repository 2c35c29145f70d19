/*
 * Forwards each EditAction emitted by the observed data to the fragment's handleEvent; any other
 * value type fails the cast.
 */
package com.privatro.libpicdance.ui.fragment;

import androidx.lifecycle.Observer;

import app.aitool.model.EditAction;

public final class EditStateObserver implements Observer {
    public final AiZaltaRelWorksFragment fragment;

    public EditStateObserver(AiZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        fragment.handleEvent((EditAction) value);
    }
}
