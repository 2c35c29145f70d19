/*
 * Focuses the prompt field of the ChatReplyObserver's fragment, shows the keyboard and the upload
 * guide, and sets clickLocked back to false as the last step.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.utils.AppUtils;

public final class InputFocusTask implements Runnable {

    public final ChatReplyObserver fragment;

    public InputFocusTask(ChatReplyObserver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fragment.binding.promptInput.requestFocus();
        AppUtils.showKeyboard(fragment.fragment.binding.promptInput);
        AiDrawingFragment.showUploadGuide(fragment.fragment);
        fragment.fragment.clickLocked = false;
    }
}
