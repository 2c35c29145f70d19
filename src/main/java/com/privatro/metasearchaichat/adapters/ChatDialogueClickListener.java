/*
 * Click handler for a dialogue row's report action: it forwards the bound entity to the adapter's
 * callback.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class ChatDialogueClickListener implements View.OnClickListener {
    public final ChatDialogueAdapter2 adapter;
    public final ChatDialogueEntity entity;

    public ChatDialogueClickListener(ChatDialogueAdapter2 adapter, ChatDialogueEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        ChatDialogueAdapter2 adapter = this.adapter;
        ChatDialogueEntity entity = this.entity;
        // The callback is read at click time, so one set after binding still receives the click.
        // With no callback set, the click does nothing.
        if (adapter.callback != null) {
            adapter.callback.onReportClicked(entity);
        }
    }
}
