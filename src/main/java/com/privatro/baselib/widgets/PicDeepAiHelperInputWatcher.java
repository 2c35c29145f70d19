/*
 * Keeps a PicDeepAiHelperInputView's mic toggle visible only while its text is empty. When a
 * listener is set, each new text is passed to the view's input change listener, untrimmed.
 */
package com.privatro.baselib.widgets;

import android.text.Editable;
import android.view.View;

import app.app.SimpleTextWatcher;

public final class PicDeepAiHelperInputWatcher extends SimpleTextWatcher {
    public final PicDeepAiHelperInputView view;

    public PicDeepAiHelperInputWatcher(PicDeepAiHelperInputView view) {
        super();
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String content = s.toString();
        if (content.length() == 0) {
            view.micToggle.setVisibility(View.VISIBLE);
        } else {
            view.micToggle.setVisibility(View.GONE);
        }
        if (view.inputChangeListener == null) return;
        view.inputChangeListener.onInputChanged(content);
    }
}
