package tip;

import com.privatro.metasearchaichat.ui.ChatToolsActivity;
import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;

/**
 * Confirm of the chat tools tip window, run 500 ms after the chat list was refreshed; tipType is
 * the window that was shown (1 leave the chat for the templates, 3 start a new chat).
 */
public final class TipWindowRunnable implements Runnable {
    public final int tipType;
    public final Object target;
    public final int mode;

    public TipWindowRunnable(int tipType, Object target, int mode) {
        this.tipType = tipType;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1: {
                ChatToolsActivity activity = (ChatToolsActivity) this.target;
                if (this.tipType == 1) {
                    // Back to the template tab.
                    activity.tabMode = 1;
                    activity.switchFragment(false);
                } else if (this.tipType == 3) {
                    // A new, empty chat.
                    ChatListFragment chatListFragment = activity.getTalkFragment();
                    chatListFragment.chatList.clear();
                    chatListFragment.adapter.setItems(chatListFragment.chatList);
                }
                return;
            }
            default:
        }
    }
}
