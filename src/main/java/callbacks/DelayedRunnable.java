package callbacks;

import app.guide.AiGuideRadioFragment;

import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.ui.fragments.TabBundleObserver;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int actionId;

    public DelayedRunnable(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 6:
                if (this.target instanceof BeltaRaScriptAnswerActivity) {
                    // The options are folded: the page goes back to where it was scrolled before.
                    BeltaRaScriptAnswerActivity activity = (BeltaRaScriptAnswerActivity) this.target;
                    activity.binding.svContent.scrollTo(0, activity.scrollY);
                    return;
                }
                // The guide text starts typing once the page has faded in.
                ((AiGuideRadioFragment) this.target).binding.titlePrinter.startPrint();
                return;
            case 10: {
                // The tab is selected: the tabs show which one.
                ExploreHistoryFragment fragment = ((TabBundleObserver) this.target).fragment;
                fragment.updateTabStyles(fragment.currentTabIndex);
                return;
            }
            default:
        }
    }
}
