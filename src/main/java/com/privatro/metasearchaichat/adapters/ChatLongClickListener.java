/*
 * Handles a long press on a chat row by passing the row's position and dialogue entity to the
 * adapter listener's onFeedback.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final ChatAdapter adapter;
    public final int position;
    public final ChatDialogueEntity entity;

    public ChatLongClickListener(ChatAdapter chatListAdapter, int position, ChatDialogueEntity chatDialogueEntity) {
        this.adapter = chatListAdapter;
        this.position = position;
        this.entity = chatDialogueEntity;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatAdapter chatListAdapter = this.adapter;
        int position = this.position;
        ChatDialogueEntity chatDialogueEntity = this.entity;
        // Returns true even when the press is ignored because there is no listener or the adapter
        // is loading. The long press is therefore always consumed, and no ordinary click follows
        // it.
        if (chatListAdapter.listener == null || chatListAdapter.loading) {
            return true;
        }
        chatListAdapter.listener.onFeedback(position, chatDialogueEntity);
        return true;
    }
}
