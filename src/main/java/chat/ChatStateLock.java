package chat;

/**
 * The one lock that guards the chat list while an answer streams in: the adapter, the chat screen
 * and the math view synchronise on it before they touch the dialogue data.
 */
public final class ChatStateLock {

    private static final ChatStateLock INSTANCE = new ChatStateLock();

    private ChatStateLock() {
    }

    public static ChatStateLock getInstance() {
        return INSTANCE;
    }

    public static ChatStateLock getLock() {
        return INSTANCE;
    }

    public static ChatStateLock getChatUpdateLock() {
        return INSTANCE;
    }
}
