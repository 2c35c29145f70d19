package com.privatro.metasearchaichat.ui;

import razerdp.basepopup.BasePopupWindow;

/**
 * Closing the script page's report panel clears the page's reference to it.
 */
public final class ReportDismissListener extends BasePopupWindow.OnDismissListener {
    public final QuataVikAnswerActivity activity;

    public ReportDismissListener(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.illegalReportPopup = null;
    }
}
