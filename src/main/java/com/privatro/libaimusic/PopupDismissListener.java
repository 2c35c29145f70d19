/*
 * Clears the activity's illegalReportPopup reference when that popup is dismissed, so the activity
 * holds null while no such popup is showing.
 */
package com.privatro.libaimusic;

import razerdp.basepopup.BasePopupWindow;

/**
 * 监听弹窗的关闭事件
 */
public final class PopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final BeltaRaScriptAnswerActivity activity; // 所属活动

    /**
     * 构造函数，接收所属活动
     *
     * @param activity 所属活动
     */
    public PopupDismissListener(BeltaRaScriptAnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * 弹窗关闭时，清除活动中的弹窗引用
     */
    @Override
    public final void onDismiss() {
        activity.illegalReportPopup = null;
    }
}
