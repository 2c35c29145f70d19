/*
 * Dismiss listener that clears ChatFragment.illegalReportPopup, so IllegalReportObserver falls
 * back to the history context popup's report for later uploads.
 */
package com.privatro.metasearchaichat.ui.fragments;

import razerdp.basepopup.BasePopupWindow;

/**
 * 信息举报面板关闭监听器
 * 面板关闭时清空 fragment 中的引用。
 */
public final class ReportDismissListener extends BasePopupWindow.OnDismissListener {

    public final ChatFragment fragment;

    public ReportDismissListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.illegalReportPopup = null;
    }
}
