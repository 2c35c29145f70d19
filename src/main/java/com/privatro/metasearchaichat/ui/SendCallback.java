/*
 * Holds the ChatToolsActivity that sends a question, and is passed as the ChatMarker argument to
 * ChatListFragment.sendQuestion.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;

public final class SendCallback implements ChatListFragment.ChatMarker {

    public SendCallback(ChatToolsActivity chatToolsActivity) {
        this.activity = chatToolsActivity;
    }

    public final ChatToolsActivity activity;


}
