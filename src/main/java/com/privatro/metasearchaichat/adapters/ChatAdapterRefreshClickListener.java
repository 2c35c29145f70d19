/*
 * Handles a tap on a chat row's image button: after the same fast-click guard, it passes the row's
 * question text to the ChatAdapter listener's onCopy. The adapter, view and entity are captured
 * when the listener is created.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.privatro.baselib.entities.ChatDialogueEntity;
import click.ClickUtils;

public final class ChatAdapterRefreshClickListener implements View.OnClickListener {
    public final ChatAdapter owner;
    public final ImageView view;
    public final ChatDialogueEntity dialogue;

    public ChatAdapterRefreshClickListener(ChatAdapter adapter, ImageView imgView, ChatDialogueEntity entity) {
        this.owner = adapter;
        this.view = imgView;
        this.dialogue = entity;
    }

    @Override
    public final void onClick(View v) {
        ChatAdapter adapter = this.owner;
        ImageView imgView = this.view;
        ChatDialogueEntity entity = this.dialogue;
        
        if (ClickUtils.isFastClick(imgView)) {
            Log.d("dev", "btnCommenRefresh_快速点击");
            return;
        }
        
        // The listener is read at click time; a null listener makes the tap a no-op, and the
        // question string is passed on unchanged.
        ChatAdapter.ChatListener listener = adapter.listener;
        if (listener != null) {
            String question = entity.getQuestion();
            listener.onCopy(question);
        }
    }
}
