/*
 * Resets the file chat input area. It empties the attached file list, hides the upload panel,
 * list, cancel button and progress bar, and shows the remind icon again. The voice button is
 * enabled only while the text input still has content. With empty input the button is tinted with
 * color_60b0b0b0 and disabled, and the send button is hidden.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

import common.ContextHolder;

public final class ClearChatInputTask implements Runnable {

    public ClearChatInputTask(FileChatFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.fileAdapter.setItems(new ArrayList<>());
        fragment.binding.uploadPanel.setVisibility(View.GONE);

        fragment.binding.uploadList.setVisibility(View.GONE);
        fragment.binding.uploadCancel.setVisibility(View.GONE);
        fragment.binding.remindIcon.setVisibility(View.VISIBLE);
        fragment.binding.remindIcon.setImageResource(R.drawable.remind);
        fragment.binding.uploadProgress.setVisibility(View.GONE);
        // When text remains, the send button's visibility is left as it was; only the empty case
        // hides it.
        if (!TextUtils.isEmpty(fragment.inputView.getInputContent())) {
            fragment.binding.voiceInputButton.setImageTintList(null);
            fragment.binding.voiceInputButton.setEnabled(true);
        } else {
            ContextHolder.setImageTint(fragment.currentActivity, R.color.color_60b0b0b0, fragment.binding.voiceInputButton);
            fragment.binding.voiceInputButton.setEnabled(false);
            fragment.binding.sendButton.setVisibility(View.GONE);

        }
    }

    public final FileChatFragment fragment;
}
