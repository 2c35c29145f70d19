/*
 * Dismisses and releases the shared AppConfig.pickerView, then clears it; it must be non-null when
 * clicked.
 */
package com.privatro.baselib.utils;

import android.view.View;

public final class TtsStopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppConfig.pickerView.dismiss();
        AppConfig.pickerView.release();
        AppConfig.pickerView = null;
    }
}
