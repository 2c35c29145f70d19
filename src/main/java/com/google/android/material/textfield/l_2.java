package com.google.android.material.textfield;

import android.view.View;

import com.privatro.libimgvideo.ui.PelleTorPlayActivity;
import com.privatro.metasearchaichat.pop.PopPaySubscribeVip;
import com.privatro.metasearchaichat.ui.AmendFramesActivity;

import quatavik.ScriptMakeDialog;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class l_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public l_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 6:
                ((ScriptMakeDialog) this.target).loadingView.setVisibility(View.VISIBLE);
                return;
            case 7:
                // The address answered again, so the failed page goes before the reload.
                ((PelleTorPlayActivity) this.target).downloadFailedView.setVisibility(View.GONE);
                return;
            case 8:
                ((PopPaySubscribeVip) this.target).loadingView.dismiss();
                return;
            case 10:
                ((AmendFramesActivity) this.target).networkRemindPopup.dismiss();
                return;
            default:
        }
    }
}
