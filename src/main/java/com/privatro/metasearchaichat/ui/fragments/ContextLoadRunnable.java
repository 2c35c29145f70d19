/*
 * Loads the stored dialogues for one context id into a PicChatFragment2 and switches between its
 * empty view and its refreshable list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;

import java.util.ArrayList;

public final class ContextLoadRunnable implements Runnable {
    public final PicChatFragment2 fragment;
    public final String keyword;

    public ContextLoadRunnable(PicChatFragment2 fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        ArrayList<ChatDialogueEntity> records = fragment.chatStore.queryByContextId(keyword);
        // When records exist, the list is shown, the fragment's dialogues are replaced and its
        // context id is synced before loadChatPage(true) runs.
        if (records.size() != 0) {
            ChatDialogueEntity entity = records.get(0);
            fragment.viewBinding.llEmpty.setVisibility(View.GONE);
            fragment.viewBinding.srlRefresh.setVisibility(View.VISIBLE);
            fragment.chatDialogues = records;
            fragment.syncCurrentContextId();
            fragment.loadChatPage(true);
        } else {
            // With no records, the empty view is shown and pull-to-refresh is disabled, so an
            // empty context cannot be refreshed by pulling.
            fragment.viewBinding.llEmpty.setVisibility(View.VISIBLE);
            fragment.viewBinding.srlRefresh.setVisibility(View.GONE);
            fragment.viewBinding.srlRefresh.setEnabled(false);
        }
    }
}
