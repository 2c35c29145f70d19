package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.utils.AppUtils;

/**
 * Focuses the input field, shows the keyboard and upload guide, then releases clickLocked last so
 * no new click is accepted before setup ends.
 */
public final class InputFocusTask implements Runnable {

    public final InputFocusHost fragment;

    public InputFocusTask(InputFocusHost fragment) {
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
