/*
 * Runnable that returns the PicChatFragment input area to its empty-attachment state. It clears
 * the file list, hides the word, picture and file lists and the upload panel, and shows the upload
 * icon again. The send button's state then follows the typed text.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import common.ContextHolder;

import java.util.ArrayList;

import com.privatro.metasearchaichat.R;

public final class ResetStateRunnable implements Runnable {

    public final PicChatFragment fragment;

    public ResetStateRunnable(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.fileAdapter.setItems(new ArrayList());
        this.fragment.binding.wordRecycler.setVisibility(View.GONE);
        this.fragment.binding.picRecycler.setVisibility(View.GONE);
        this.fragment.binding.fileRecycler.setVisibility(View.GONE);
        this.fragment.binding.addOptionIcon.setVisibility(View.VISIBLE);
        this.fragment.binding.addOptionIcon.setImageResource(R.mipmap.upload_btn);
        this.fragment.binding.uploadPanel.setVisibility(View.GONE);
        // With typed text, the send button keeps its own colours and stays enabled, and the early
        // return leaves pointsGroup visibility unchanged. Only empty input greys and disables the
        // button and hides pointsGroup.
        if (!TextUtils.isEmpty(this.fragment.inputView.getInputContent())) {
            this.fragment.binding.sendIcon.setImageTintList(null);
            this.fragment.binding.sendIcon.setEnabled(true);
            return;
        }
        PicChatFragment fragment2 = this.fragment;
        ImageView sendButton = fragment2.binding.sendIcon;
        ContextHolder.applyTint(fragment2.currentActivity, R.color.color_A4A4A4, sendButton);
        this.fragment.binding.sendIcon.setEnabled(false);
        this.fragment.binding.pointsGroup.setVisibility(View.GONE);
    }
}
