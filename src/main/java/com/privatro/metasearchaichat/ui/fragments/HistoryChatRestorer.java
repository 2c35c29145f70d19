/*
 * Loads the stored messages of one chat session into a ChatFragment and switches the screen
 * between its history and empty states. The messages come from chatRepository by context id. A
 * non-empty result becomes the fragment's dialogues, the context id is saved and loadPreviousPage
 * is called. An empty result shows the empty layouts instead.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;
import java.util.ArrayList;

import app.core.StringUtils;
import logging.Logger2;

public final class HistoryChatRestorer implements Runnable {
    public final ChatFragment fragment;
    public final String sessionId;

    public HistoryChatRestorer(ChatFragment chatFragment, String sessionId) {
        this.fragment = chatFragment;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        ArrayList findMessages3 = fragment.chatRepository.queryByContextId(sessionId);
        Logger2.debug(StringUtils.newBuilder("dev toHistoryChat=").append(findMessages3.size()).toString());
        // Pull-to-refresh stays enabled only when there are messages to page through, and it is
        // disabled in the empty state.
        if (findMessages3.size() != 0) {
            fragment.binding.emptyLayout.setVisibility(View.GONE);
            fragment.binding.emptyTipLayout.setVisibility(View.GONE);
            fragment.binding.headerLayout.setVisibility(View.GONE);
            fragment.binding.refreshLayout.setEnabled(true);
            fragment.dialogues = findMessages3;
            fragment.saveContextId();
            ChatFragment.loadPreviousPage(fragment, true);
            return;
        }
        fragment.binding.refreshLayout.setEnabled(false);
        fragment.binding.emptyTipLayout.setVisibility(View.VISIBLE);
        fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
        fragment.binding.headerLayout.setVisibility(View.VISIBLE);
    }
}
