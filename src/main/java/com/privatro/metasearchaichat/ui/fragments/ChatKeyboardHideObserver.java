package com.privatro.metasearchaichat.ui.fragments;

/**
 * Hides the keyboard whenever a value is emitted, but only while isAdded() holds for the chat fragment.
 */
public final class ChatKeyboardHideObserver implements androidx.lifecycle.Observer {
    public final ChatFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        ChatFragment chatFragment = this.fragment;
        if (chatFragment.isAdded()) {
            com.privatro.baselib.utils.AppUtils.hideKeyboard(chatFragment.binding.inputActView.getInputView());
        }
    }

    public ChatKeyboardHideObserver(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }
}
