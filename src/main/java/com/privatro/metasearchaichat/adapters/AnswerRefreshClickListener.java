/*
 * Guards a refresh tap against repeated presses, then forwards the dialogue it was built with to
 * the adapter's current listener. The adapter, image view and entity are fixed at construction, so
 * one instance serves one answer row.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.dialogue.DialogueListener;

import com.privatro.baselib.entities.ChatDialogueEntity;
import click.ClickUtils;

/**
 * Refresh button on a dialogue answer. It hands the entity to the listener's onRegenerate.
 */
public final class AnswerRefreshClickListener implements View.OnClickListener {
    public final ChatDialogueAdapter owner;
    public final ImageView view;
    public final ChatDialogueEntity dialogue;

    public AnswerRefreshClickListener(ChatDialogueAdapter adapter, ImageView imgView, ChatDialogueEntity entity) {
        this.owner = adapter;
        this.view = imgView;
        this.dialogue = entity;
    }

    @Override
    public final void onClick(View view) {
        ChatDialogueAdapter adapter = this.owner;
        ImageView imgView = this.view;
        ChatDialogueEntity entity = this.dialogue;
        
        // When ClickUtils reports a fast click on this image view, the tap is logged and dropped
        // before it reaches the listener.
        if (ClickUtils.isFastClick(imgView)) {
            Log.d("dev", "btnCommenRefresh_快速点击");
            return;
        }
        
        // The listener is read from the adapter at click time rather than captured, so a listener
        // set or cleared after binding is honoured; with none set the tap does nothing.
        DialogueListener listener = adapter.listener;
        if (listener != null) {
            listener.onRegenerate(entity);
        }
    }
}
