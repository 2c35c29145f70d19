/*
 * Reacts to every edit of a DeepAiHelperInputView's text, showing the record key image only while
 * the text is empty. When an input change listener is set, it is cast to ChatFragment, so any
 * other listener type throws ClassCastException. Two funnel input events are reported with a count
 * of 1, and the fragment's send button is enabled only for non-empty text. An empty box greys the
 * button with a color resource; otherwise its tint is cleared.
 */
package com.privatro.baselib.widgets;

import android.text.Editable;
import android.view.View;

import app.app.SimpleTextWatcher;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.ui.fragments.ChatFragment;

import common.ContextHolder;

public final class DeepAiHelperInputWatcher extends SimpleTextWatcher {
    public final DeepAiHelperInputView view;

    public DeepAiHelperInputWatcher(DeepAiHelperInputView view) {
        super();
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String content = s.toString();
        if (content.length() == 0) {
            view.recordKeyImage.setVisibility(View.VISIBLE);
        } else {
            view.recordKeyImage.setVisibility(View.GONE);
        }
        if (view.inputChangeListener == null) return;
        ChatFragment chatFragment = (ChatFragment) view.inputChangeListener;
        chatFragment.eventReporter.report(1, FunnelReporter.inputEvent);
        chatFragment.eventReporter.report(1, FunnelReporter.inputChangeEvent);
        boolean isEnable = content.length() > 0;
        chatFragment.binding.sendButton.setEnabled(isEnable);
        if (!isEnable) {
            ContextHolder.setImageRes(chatFragment.currentActivity, R.color.color_A4A4A4, chatFragment.binding.sendButton);
        } else {
            chatFragment.binding.sendButton.setImageTintList(null);
        }
    }
}
