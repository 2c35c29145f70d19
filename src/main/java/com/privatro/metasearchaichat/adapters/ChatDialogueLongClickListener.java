/*
 * Long-press handler for a question row in ChatAnswerAdapter. It forwards the bound
 * ChatDialogueEntity to the adapter's listener, but not while the adapter's requesting flag is
 * set.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class ChatDialogueLongClickListener implements View.OnLongClickListener {

    public final ChatAnswerAdapter adapter;
    public final ChatDialogueEntity entity;

    public ChatDialogueLongClickListener(ChatAnswerAdapter chatAnswerAdapter, int position, ChatDialogueEntity chatDialogueEntity) {
        this.adapter = chatAnswerAdapter;
        this.entity = chatDialogueEntity;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.adapter.listener != null && !this.adapter.requesting) {
            this.adapter.listener.onQuestionLongClicked(this.entity);
        }
        // Returns true whether or not the listener ran, so the long press is always consumed.
        return true;
    }

}
