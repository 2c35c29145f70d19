package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.utils.AppUtils;

/**
 * Hides the soft keyboard whenever the observed string changes, but only when isAdded() holds.
 */
public final class KeyboardHideObserver implements androidx.lifecycle.Observer {
    public final PicChatFragment chatFragment;

    public KeyboardHideObserver(PicChatFragment picChatFragment) {
        this.chatFragment = picChatFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str = (String) obj;
        PicChatFragment picChatFragment = this.chatFragment;
        // Guards the keyboard call so it only runs when isAdded() reports true.
        if (picChatFragment.isAdded()) {
            AppUtils.hideKeyboard(picChatFragment.binding.inputView.getInputView());
        }
    }
}
