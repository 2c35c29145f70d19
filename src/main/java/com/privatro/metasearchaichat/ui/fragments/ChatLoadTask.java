/*
 * Runnable that loads the chat records for one context key from the fragment's repository. It then
 * switches the fragment between its empty view and the refreshable list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;
import com.privatro.baselib.entities.ChatDialogueEntity;

import java.util.ArrayList;

public final class ChatLoadTask implements Runnable {
    public final PicChatFragment fragment;
    public final String key;

    public ChatLoadTask(PicChatFragment picChatFragment, String str) {
        this.fragment = picChatFragment;
        this.key = str;
    }

    @Override
    public final void run() {
        ArrayList arrayListD = this.fragment.chatRepository.queryByContextId(this.key);

        // With no records, the refresh layout is hidden and disabled so a pull-to-refresh cannot
        // start. Because this code touches views, it has to run on the main thread.
        if (arrayListD.size() == 0) {

            this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
            this.fragment.binding.refreshLayout.setVisibility(View.GONE);
            this.fragment.binding.refreshLayout.setEnabled(false);
        } else {
            ChatDialogueEntity chatDialogueEntity = (ChatDialogueEntity) arrayListD.get(0);
            this.fragment.binding.emptyView.setVisibility(View.GONE);
            this.fragment.binding.refreshLayout.setVisibility(View.VISIBLE);
            this.fragment.binding.refreshLayout.setEnabled(true);
            // chatList is replaced before syncCurrentChatId and loadChatPage(true) run.
            this.fragment.chatList = arrayListD;
            this.fragment.syncCurrentChatId();
            this.fragment.loadChatPage(true);
        }
    }
}
