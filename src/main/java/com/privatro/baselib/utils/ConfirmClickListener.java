/*
 * Dismisses the given reminder before calling the protocol listener with true, so the popup is
 * gone when the callback runs.
 */
package com.privatro.baselib.utils;

import android.view.View;

import com.privatro.baselib.pop.PopReminder;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PopReminder reminder;

    public final DialogUtils.ProtocolListener callback;

    @Override
    public final void onClick(View view) {
        this.reminder.dismiss();
        this.callback.onResult(true);
    }

    public ConfirmClickListener(PopReminder reminder, DialogUtils.ProtocolListener listener) {
        this.reminder = reminder;
        this.callback = listener;
    }
}
