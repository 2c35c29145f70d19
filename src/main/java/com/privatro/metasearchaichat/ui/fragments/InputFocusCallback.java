/*
 * Hides the keyboard of a PicChatFragment2's picture input view on each change of the observed
 * string. The value itself is ignored, and nothing happens while the fragment is not added.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import com.privatro.baselib.utils.AppUtils;

public final class InputFocusCallback implements Observer {

    public final PicChatFragment2 owner;

    public InputFocusCallback(PicChatFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object unused) {
        String message = (String) unused;
        if (owner.isAdded()) {
            AppUtils.hideKeyboard(owner.viewBinding.picInputView.getInputView());
        }
    }
}
