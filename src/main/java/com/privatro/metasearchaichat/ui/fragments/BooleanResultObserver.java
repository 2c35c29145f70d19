/*
 * Forwards each Boolean emitted by LiveData to ChatManageFragment.applyModelChange for its owner,
 * always with an empty string as the third argument.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

public final class BooleanResultObserver implements Observer {
    public final ChatManageFragment owner;

    public BooleanResultObserver(ChatManageFragment chatManageFragment) {
        owner = chatManageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChatManageFragment.applyModelChange(owner, (Boolean) obj, "");
    }
}
