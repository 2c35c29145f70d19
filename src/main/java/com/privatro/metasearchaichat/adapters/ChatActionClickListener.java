/*
 * Passes a tap on a chat action to the adapter's callback, with the text currently shown in the
 * bound TextView and the dialogue entity the view belongs to.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class ChatActionClickListener implements View.OnClickListener {
    public final ChatDialogueAdapter2 adapter;
    public final TextView textView;
    public final ChatDialogueEntity entity;

    public ChatActionClickListener(ChatDialogueAdapter2 adapter, TextView textView, ChatDialogueEntity entity) {
        this.adapter = adapter;
        this.textView = textView;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        String collectInfoContent = textView.getText().toString();
        // If no callback is registered, the tap is ignored.
        if (adapter.callback != null) {
            adapter.callback.onToolClicked(collectInfoContent, entity);
        }
    }
}
