package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.metasearchaichat.adapters.AiToolsTypeAdapter;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import app.aitool.model.EditAction;
import app.download.ToggleCallback;

/**
 * Holds the screen (activity, fragment or view) that handed it to an adapter or popup, and passes
 * the popup's answer back to that host.
 */
public final class FragmentRefHolder implements AiToolsTypeAdapter.OnDirClickListener,
        PopFeedbackWindow.SubmitListener, PopDeleteRemind.DeleteRemindCallback {
    public final Object host;

    public FragmentRefHolder(Object host) {
        this.host = host;
    }

    /** Feedback after a dislike: sent only when really submitted. */
    @Override
    public void onSubmit(String message, boolean submitted) {
        if (submitted && host instanceof BeltaRaScriptAnswerActivity) {
            BeltaRaScriptAnswerActivity activity = (BeltaRaScriptAnswerActivity) host;
            activity.musicViewModel.updateLikeState(activity.reportMusicId, 2, 1, message);
        }
    }

    /**
     * Deletion confirmed: from the main page's delete bar, the 我的 tab passes it to the history page
     * it shows; a page that handles it itself registers as the fragment listener.
     */
    @Override
    public void onConfirm() {
        if (host instanceof AiMainPageTabLayout) {
            FragmentActivity activity = (FragmentActivity) ((AiMainPageTabLayout) host).getContext();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ExploreHistoryFragment && fragment.isVisible()
                        && !((ExploreHistoryFragment) fragment).dispatchAction(EditAction.ClickDelBtn)) {
                    return;
                }
            }
        }
        ToggleCallback fragmentListener = FragmentCallbackManager.getInstance().fragmentListener;
        if (fragmentListener != null) {
            fragmentListener.onAction();
        }
    }
}
