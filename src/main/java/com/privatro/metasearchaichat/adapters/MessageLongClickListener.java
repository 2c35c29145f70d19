/*
 * Handles a long-press on a question: passes its entity to the adapter's callback unless the
 * adapter's thinking flag is set or no callback exists.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final ChatDialogueAdapter2 adapter;
    public final ChatDialogueEntity entity;

    public MessageLongClickListener(ChatDialogueAdapter2 adapter, int unusedIndex, ChatDialogueEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override public final boolean onLongClick(View view) {
        if (adapter.callback != null && !adapter.thinking) {
            adapter.callback.onQuestionLongClicked(entity);
        }
        // Returns true even when the press is ignored, so the long press is always consumed and no
        // ordinary click follows it.
        return true;
    }
}
