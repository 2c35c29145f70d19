/*
 * Click listener that asks the chat answer adapter's DialogueListener to regenerate the answer for
 * the entity it was built with.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;
import app.dialogue.DialogueListener;

public final class ChatAnswerEditClickListener implements View.OnClickListener {
        public final ChatAnswerAdapter adapter;
        public final ChatDialogueEntity entity;
        public ChatAnswerEditClickListener(ChatAnswerAdapter adapter, ChatDialogueEntity entity){
            this.adapter = adapter;
            this.entity = entity;
        }

        @Override
        public final void onClick(View view) {
            DialogueListener listener = adapter.listener;
            // The listener is read at click time; if none is set, the click does nothing.
            if (listener != null) {
                listener.onRegenerate(entity);
            }
        }
}
