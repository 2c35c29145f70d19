package androidx.appcompat.widget;

import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Runs the UI step chosen by actionId against target; each case casts target to the type its
 * caller passes.
 */
public final class b1_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public b1_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 8:
                // A good result arrived: the network reminder from an earlier failure closes.
                ((AiDrawingFragment) this.target).networkRemindPopup.dismiss();
                return;
            default:
        }
    }
}
