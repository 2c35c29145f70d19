package com.google.android.material.internal;

import android.view.View;

import com.privatro.libaitrailer.MelteFenMakeActivity;

/**
 * Runs the UI step chosen by actionId against target with one on/off flag; each case casts target
 * to the type its caller passes.
 */
public final class x_2 implements Runnable {

    public final int actionId;
    public final Object target;
    public final boolean flag;

    public x_2(Object target, boolean flag, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 1: {
                // While the text is still being typed out, submitting and clearing wait; once it
                // is done (flag true) both are offered.
                MelteFenMakeActivity activity = (MelteFenMakeActivity) this.target;
                activity.submitButton.setEnabled(this.flag);
                activity.clearInputButton.setVisibility(this.flag ? View.VISIBLE : View.GONE);
                return;
            }
            default:
        }
    }
}
