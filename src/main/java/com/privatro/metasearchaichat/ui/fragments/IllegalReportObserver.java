/*
 * Observer that takes a file path emitted through the ChatManageFragment and passes it to the
 * report popup of the child fragment currently shown. ChatFragment, PicChatFragment and
 * PicChatFragment2 are each handled by the same steps. The fragment's own illegalReportPopup is
 * used when set, otherwise the one held by its history context popup. The upload happens only if
 * one of these is non-null, and any other fragment ignores the path.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.privatro.baselib.pop.PopIllegalReport;

public final class IllegalReportObserver implements Observer {

    public final ChatManageFragment host;

    public IllegalReportObserver(ChatManageFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object o) {
        String filePath = (String) o;
        Fragment current = host.getCurrentFragment();
        if (current instanceof ChatFragment) {
            ChatFragment chatFragment = (ChatFragment) current;
            PopIllegalReport popIllegalReport;
            // The directly opened report popup takes priority. ReportDismissListener sets this
            // field back to null on dismissal, so after that the history popup's report is used.
            if (chatFragment.illegalReportPopup != null) {
                popIllegalReport = chatFragment.illegalReportPopup;
            } else {
                popIllegalReport = chatFragment.historyContextPopup.illegalReport;
            }
            if (popIllegalReport != null) {
                popIllegalReport.uploadImage(filePath);
            }
        } else if (current instanceof PicChatFragment) {
            PicChatFragment picChatFragment = (PicChatFragment) current;
            PopIllegalReport popIllegalReport;
            if (picChatFragment.illegalReportPopup != null) {
                popIllegalReport = picChatFragment.illegalReportPopup;
            } else {
                popIllegalReport = picChatFragment.historyContextPopup.illegalReport;
            }
            if (popIllegalReport != null) {
                popIllegalReport.uploadImage(filePath);
            }
        } else if (current instanceof PicChatFragment2) {
            PicChatFragment2 picChatFragment2 = (PicChatFragment2) current;
            PopIllegalReport popIllegalReport;
            if (picChatFragment2.illegalReportPopup != null) {
                popIllegalReport = picChatFragment2.illegalReportPopup;
            } else {
                popIllegalReport = picChatFragment2.historyContextPopup.illegalReport;
            }
            if (popIllegalReport != null) {
                popIllegalReport.uploadImage(filePath);
            }
        }
    }
}
