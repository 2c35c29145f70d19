/*
 * Deferred task that reaches the chat activity through the listener's outer reference and passes
 * it the stored position and flag.
 */
package com.privatro.metasearchaichat.ui;

public final class ChatUpdateRunnable implements Runnable {

    public final ChatActivity.ChatListenerImpl chatListener;
    public final Boolean flag;
    public final int position;

    @Override
    public final void run() {
        ChatActivity.ChatListenerImpl holder = chatListener;
        Boolean doChecker = flag;
        int index = position;
        ChatActivity activity = holder.outer;
        // The flag is a boxed Boolean passed as is, so a null value reaches updateScrollButton
        // unchanged.
        activity.updateScrollButton(index, doChecker);
    }

    public ChatUpdateRunnable(ChatActivity.ChatListenerImpl chatListener, Boolean flag, int position) {
        this.chatListener = chatListener;
        this.flag = flag;
        this.position = position;
    }
}
