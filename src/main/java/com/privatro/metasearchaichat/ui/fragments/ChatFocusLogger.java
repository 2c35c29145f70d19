/*
 * Focus listener that only writes each focus gain or loss to the debug log; it changes no state.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import logging.Logger2;

public final class ChatFocusLogger implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Logger2.debug("jsmith onFocusChange = " + hasFocus);
    }
}
