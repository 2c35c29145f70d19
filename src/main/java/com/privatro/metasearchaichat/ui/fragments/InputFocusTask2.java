/*
 * Runs the same steps as InputFocusTask: focus the prompt field, show the keyboard and upload
 * guide, then set clickLocked to false last.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.utils.AppUtils;

public final class InputFocusTask2 implements Runnable {

    public final ChatReplyObserver fragment;

    public InputFocusTask2(ChatReplyObserver fragment) {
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
