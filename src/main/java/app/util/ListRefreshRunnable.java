package app.util;

import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * Redraws a page's list on the main thread; the kind says which page (target).
 */
public final class ListRefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ListRefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13: {
                // The drawing history is drawn again and shows its newest row.
                AiDrawingFragment fragment = (AiDrawingFragment) this.target;
                fragment.historyAdapter.notifyDataSetChanged();
                if (fragment.historyAdapter.getItemCount() > 0) {
                    fragment.binding.historyList.scrollToPosition(fragment.historyAdapter.getItemCount() - 1);
                }
                return;
            }
            default:
        }
    }
}
