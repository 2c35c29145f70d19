/*
 * Clears the activity's illegal-report popup reference when that popup is dismissed, so the closed
 * window is no longer held.
 */
package com.privatro.metasearchaichat.ui;

import razerdp.basepopup.BasePopupWindow;

public final class ScriptAnswerPopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final QuataVikAnswerActivity scriptActivity;

    public ScriptAnswerPopupDismissListener(QuataVikAnswerActivity scriptActivity) {
        this.scriptActivity = scriptActivity;
    }
    // 弹窗消失后清空引用
    @Override
    public final void onDismiss() {
        scriptActivity.illegalReportPopup = null;
    }
}
