/*
 * Confirm handler for the permission-use popup that hands control straight to the activity's
 * compressAndGenerate.
 */
package com.privatro.libaipicsing;

import com.privatro.baselib.pop.PopFuncUsePerm;

public final class PermissionGrantListener implements PopFuncUsePerm.OnConfirmListener {
    public final CalnoVikMakeActivity activity;

    public PermissionGrantListener(CalnoVikMakeActivity calnoVikMakeActivity) {
        this.activity = calnoVikMakeActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.compressAndGenerate();
    }
}
