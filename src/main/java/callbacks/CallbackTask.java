package callbacks;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;

/**
 * Main-thread step of a chat item's menu; the kind says which page (target) and what to do.
 */
public final class CallbackTask implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // "Continue": the scene chat is asked to go on with its answer.
                ChatListFragment fragment = (ChatListFragment) this.target;
                fragment.sendQuestion(new ChatDialogueEntity("继续", fragment.catalogue), null);
                return;
            }
            default:
        }
    }
}
