/*
 * For every String emitted, calls ChatManageFragment.createNewChat for its owner with an empty
 * string; the emitted value itself is not passed on.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

public final class StringResultObserver implements Observer {
    public final ChatManageFragment owner;

    public StringResultObserver(ChatManageFragment chatManageFragment) {
        owner = chatManageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        ChatManageFragment.createNewChat(owner, "");
    }
}
