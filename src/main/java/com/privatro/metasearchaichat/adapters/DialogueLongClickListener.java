/*
 * Reports a long press on a question row to the adapter's listener, passing the row's entity.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;

/**
 * 消息长按点击监听器
 */
public final class DialogueLongClickListener implements View.OnLongClickListener {
    public final ChatDialogueAdapter adapter;
    public final ChatDialogueEntity entity;

    public DialogueLongClickListener(ChatDialogueAdapter adapter, int position, ChatDialogueEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public boolean onLongClick(View v) {
        // No callback is made while the adapter is thinking or has no listener.
        if (adapter.listener != null && !adapter.thinking) {
            adapter.listener.onQuestionLongClicked(entity);
        }
        // Returning true consumes the long press in every case, so no ordinary click follows it.
        return true;
    }
}
