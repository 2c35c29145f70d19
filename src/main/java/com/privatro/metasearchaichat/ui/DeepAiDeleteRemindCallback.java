/*
 * Runs when the user confirms a delete prompt on the history pager screen. It takes the fragment
 * on the pager's current page and posts EditAction.ClickDelBtn to the view model setter for that
 * fragment type. A page of any other type falls back to the listener registered in
 * FragmentCallbackManager.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;

import app.adapter.BaseBindFragment;
import app.download.ToggleCallback;
import app.aitool.model.EditAction;

public final class DeepAiDeleteRemindCallback implements PopDeleteRemind.ConfirmListener {
    public final DeepAiHistoryPagerActivity activity;

    @Override
    public final void onConfirm() {
        // currentPosition decides which page's items the delete applies to.
        BaseBindFragment currentFragment = this.activity.pagerAdapter.getFragmentAt(this.activity.currentPosition);
        // The checks run in order and the first match wins. A fragment that matches none of the
        // six types reaches the fallback.
        if (currentFragment instanceof AiVideoManageFragment) {
            this.activity.viewModel.setVideoEditAction(EditAction.ClickDelBtn);
        } else if (currentFragment instanceof ElvoLiaHistoryFragment) {
            this.activity.viewModel.setPptEditAction(EditAction.ClickDelBtn);
        } else if (currentFragment instanceof BeltaRaHistoryFragment) {
            this.activity.viewModel.setMusicEditAction(EditAction.ClickDelBtn);
        } else if (currentFragment instanceof AiZaltaRelWorksFragment) {
            this.activity.viewModel.setZaltaRelEditAction(EditAction.ClickDelBtn);
        } else if (currentFragment instanceof DallaVoHistoryFragment) {
            this.activity.viewModel.setPersonEditAction(EditAction.ClickDelBtn);
        } else if (currentFragment instanceof com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment) {
            this.activity.viewModel.setRalriTraEditAction(EditAction.ClickDelBtn);
        } else {
            FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
            ToggleCallback fragmentListener = manager.fragmentListener;
            // If no listener is registered, confirming does nothing.
            if (fragmentListener != null) {
                fragmentListener.onAction();
            }
        }
    }


    public DeepAiDeleteRemindCallback(DeepAiHistoryPagerActivity activity) {
        this.activity = activity;
    }
}
