/*
 * Asks the chat answer adapter's dialogue listener to regenerate one answer when its refresh icon
 * is tapped. It keeps the adapter, the icon and the entity captured at bind time. The icon doubles
 * as the key for the fast-click check.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.dialogue.DialogueListener;

import com.privatro.baselib.entities.ChatDialogueEntity;
import click.ClickUtils;

public final class  ChatRefreshClickListener implements View.OnClickListener {

    public final ChatAnswerAdapter adapter;
    public final ImageView imageView;
    public final ChatDialogueEntity entity;

    @Override
    public final void onClick(View view) {
        ChatAnswerAdapter chatAnswerAdapter = adapter;
        ImageView imageView = this.imageView;
        ChatDialogueEntity chatDialogueEntity = entity;
        chatAnswerAdapter.getClass();

        // Fast clicks are only logged, so a double tap cannot fire onRegenerate twice.
        if (ClickUtils.isFastClick(imageView)) {
            Log.d("dev", "btnCommenRefresh_\u5feb\u901f\u70b9\u51fb");
        } else {
            // The listener is read at click time rather than captured, so one set or cleared after
            // binding is respected; when it is null the tap does nothing.
            DialogueListener chatDialogueListener = chatAnswerAdapter.listener;
            if (chatDialogueListener != null) {
                chatDialogueListener.onRegenerate(chatDialogueEntity);
            }
        }
    }

    public ChatRefreshClickListener(ChatAnswerAdapter chatAnswerAdapter, ImageView imageView, ChatDialogueEntity chatDialogueEntity) {
        this.adapter = chatAnswerAdapter;
        this.imageView = imageView;
        this.entity = chatDialogueEntity;
    }
}
