package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.widget.ImageView;

import common.ContextHolder;

import java.util.ArrayList;

public final class ResetStateRunnable implements Runnable {

    public final PicChatFragment fragment;

    public ResetStateRunnable(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The file list is reset with a new empty list, and the word, picture and file views are
        // hidden in favour of the empty image.
        this.fragment.fileAdapter.setItems(new ArrayList());
        this.fragment.binding.wordListView.setVisibility(8);
        this.fragment.binding.picListView.setVisibility(8);
        this.fragment.binding.fileListView.setVisibility(8);
        this.fragment.binding.emptyImage.setVisibility(0);
        this.fragment.binding.emptyImage.setImageResource(2131757696);
        this.fragment.binding.suggestLayout.setVisibility(8);
        // Typed text keeps the send button enabled with no tint, and the return skips hiding the
        // clear button.
        if (!TextUtils.isEmpty(this.fragment.inputView.getInputContent())) {
            this.fragment.binding.sendButton.setImageTintList(null);
            this.fragment.binding.sendButton.setEnabled(true);
            return;
        }
        PicChatFragment fragment2 = this.fragment;
        ImageView sendButton = fragment2.binding.sendButton;
        // With empty input the send button is tinted and disabled, and the clear button is hidden.
        ContextHolder.applyTint(fragment2.currentActivity, 2131099969, sendButton);
        this.fragment.binding.sendButton.setEnabled(false);
        this.fragment.binding.clearButton.setVisibility(8);
    }
}
