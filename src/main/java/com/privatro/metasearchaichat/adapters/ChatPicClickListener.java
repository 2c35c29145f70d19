/*
 * Forwards a click to the owning ChatPicAdapter's listener as a removal request for its
 * ChatPicEntity. The listener is read at click time, and nothing happens while it is null.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatPicEntity;

public final class ChatPicClickListener implements View.OnClickListener {
    public final ChatPicEntity entity;
    public final ChatPicAdapter owner;

    public ChatPicClickListener(ChatPicAdapter owner, ChatPicEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ChatPicAdapter.ChatPicListener listener = owner.listener;
        if (listener != null) {
            listener.onPicRemove(entity);
        }
    }
}
