/*
 * Handles the confirm in a delete reminder. It closes the fragment's history tools popup and then
 * deletes the record whose id was given when this callback was built.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.pop.PopDeleteRemind;

public final class DeleteConfirmCallback implements PopDeleteRemind.DeleteRemindCallback {
    public final AiDrawingFragment fragment;
    public final long targetId;

    public DeleteConfirmCallback(AiDrawingFragment fragment, long targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
    }

    @Override
    public void onConfirm() {
        this.fragment.historyToolsPopup.dismiss();
        this.fragment.deleteRecord(this.targetId);
    }
}
