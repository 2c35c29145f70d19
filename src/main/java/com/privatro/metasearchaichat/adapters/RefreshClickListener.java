/*
 * Handles a click on a dialogue's refresh button by asking the adapter's callback to regenerate
 * that entity.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.privatro.baselib.entities.ChatDialogueEntity;

import app.dialogue.DialogueListener;
import click.ClickUtils;

public final class RefreshClickListener implements View.OnClickListener {
    public final ChatDialogueAdapter2 adapter;
    public final ImageView refreshButton;
    public final ChatDialogueEntity entity;

    public RefreshClickListener(ChatDialogueAdapter2 chatDialogueAdapter2, ImageView refreshButton, ChatDialogueEntity chatDialogueEntity) {
        this.adapter = chatDialogueAdapter2;
        this.refreshButton = refreshButton;
        this.entity = chatDialogueEntity;
    }

    @Override
    public final void onClick(View view) {
        ChatDialogueAdapter2 chatDialogueAdapter2 = this.adapter;
        ImageView imageView = this.refreshButton;
        ChatDialogueEntity chatDialogueEntity = this.entity;
        chatDialogueAdapter2.getClass();
        // The throttle is keyed on the refresh button. Taps that ClickUtils judges too quick are
        // logged and dropped before the callback is reached.
        if (ClickUtils.isFastClick(imageView)) {
            Log.d("wdc", "btnCommenRefresh_快速点击");
            return;
        }
        DialogueListener dialogueListener = chatDialogueAdapter2.callback;
        // With no callback set, the click ends here and nothing happens.
        if (dialogueListener != null) {
            // Regeneration is signalled through onRegenerate on the callback.
            dialogueListener.onRegenerate(chatDialogueEntity);
        }
    }
}
