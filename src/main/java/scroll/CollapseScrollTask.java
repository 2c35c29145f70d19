package scroll;

import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;

/**
 * Scrolls a page after one of its panels collapsed; the kind says which page (target).
 */
public final class CollapseScrollTask implements Runnable {
    public final Object target;
    public final int kind;

    public CollapseScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                // The script page goes back to where it was before the panel was expanded.
                QuataVikAnswerActivity activity = (QuataVikAnswerActivity) this.target;
                activity.binding.contentScrollView.scrollTo(0, activity.savedScrollY);
                return;
            }
            default:
        }
    }
}
