/*
 * Click handler that reads what the chat content view shows at the moment of the tap and passes
 * that text, with the dialogue entry it was built for, to the owning adapter's listener.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.TextView;

import app.dialogue.DialogueListener;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class ChatCopyClickListener implements View.OnClickListener {
    public final ChatAnswerAdapter owner;
    public final ChatDialogueEntity dialogueItem;
    public final TextView textViewContent;

    public ChatCopyClickListener(ChatAnswerAdapter adapter, TextView textViewContent, ChatDialogueEntity aiChatDialogueEntity) {
        this.owner = adapter;
        this.textViewContent = textViewContent;
        this.dialogueItem = aiChatDialogueEntity;
    }

    @Override
    public final void onClick(View view) {
        String charSequence = this.textViewContent.getText().toString();
        // The listener is looked up on every click, so one set on the adapter after this handler
        // was made still gets the call; with no listener the tap does nothing.
        DialogueListener listener2 = this.owner.listener;
        if (listener2 != null) {
            listener2.onToolClicked(charSequence, this.dialogueItem);
        }
    }
}
