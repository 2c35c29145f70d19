package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.utils.AppUtils;

/**
 * Same steps as InputFocusTask: focus, keyboard, upload guide, then clickLocked is released last.
 */
public final class InputFocusTask2 implements Runnable {

    public final InputFocusHost fragment;

    public InputFocusTask2(InputFocusHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.inputFragment.binding.inputField.requestFocus();
        AppUtils.showKeyboard(fragment.inputFragment.binding.inputField);
        AiDrawingFragment.showUploadGuide(fragment.inputFragment);
        fragment.inputFragment.clickLocked = false;
    }
}
