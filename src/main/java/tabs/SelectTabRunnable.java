package tabs;

import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;

/**
 * Selects a page's current tab once its tab layout has been laid out; the kind says which page
 * (target) and why.
 */
public final class SelectTabRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SelectTabRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // No page was asked for: the tab kept from before is shown.
            case 11: {
                // The asked-for page's tab.
                ExploreHistoryFragment fragment = (ExploreHistoryFragment) this.target;
                fragment.selectTab(fragment.currentTabIndex);
                return;
            }
            default:
        }
    }
}
