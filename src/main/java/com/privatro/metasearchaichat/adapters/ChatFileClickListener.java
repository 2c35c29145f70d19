/*
 * Click handler for a file item that calls the delete callback of the owning file adapter's
 * listener; if the adapter has no listener, the click does nothing.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatFileEntity;

public final class ChatFileClickListener implements View.OnClickListener {
    public final ChatFileAdapter owner;

    public ChatFileClickListener(ChatFileAdapter chatFileAdapter, ChatFileEntity chatFileEntity, int position) {
        this.owner = chatFileAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onDeleteClick();
        }
    }
}
