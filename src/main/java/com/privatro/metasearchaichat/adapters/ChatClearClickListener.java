/*
 * Forwards a tap to the ChatAdapter listener's onContinue, reading the listener at click time and
 * doing nothing when none is set.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

public final class ChatClearClickListener implements View.OnClickListener {
    public final ChatAdapter owner;

    public ChatClearClickListener(ChatAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        ChatAdapter adapter = this.owner;
        ChatAdapter.ChatListener listener = adapter.listener;
        
        if (listener != null) {
            listener.onContinue();
        }
    }
}
