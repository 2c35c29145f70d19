package runnables;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Runs the UI step chosen by kind against target with payload; each case casts them to the types
 * its caller passes.
 */
public final class IllegalTextRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public IllegalTextRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                // A prompt refused as illegal text: its stored answer row joins the drawing list.
                AiDrawingFragment fragment = (AiDrawingFragment) this.target;
                fragment.historyAdapter.data.add((AiPicDbDataEntity) this.payload);
                fragment.notifyListChanged();
                return;
            default:
        }
    }
}
