/*
 * Runnable that records a compliance-checked file on the chat dialogue that holds it and redraws
 * that row. The adapter finds the dialogue by file, the file is serialized to JSON into picDetail,
 * and the row refresh is posted to the chat RecyclerView.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatFileEntity;

import logging.Logger2;

public final class ComplianceResultUpdater implements Runnable {
    public final PicChatFragment fragment;
    public final ChatFileEntity file;

    public ComplianceResultUpdater(PicChatFragment historyChatFragment, ChatFileEntity chatFileEntity) {
        this.fragment = historyChatFragment;
        this.file = chatFileEntity;
    }

    @Override
    public final void run() {
        final ChatDialogueEntity findDialogueByFile = this.fragment.chatAdapter.findDialogueByFile(this.file);
        Logger2.debug("dev onFileCheckCompliance_step1");
        // A file with no matching dialogue is ignored, so nothing is stored or redrawn.
        if (findDialogueByFile != null) {
            findDialogueByFile.picDetail = JSON.toJSONString(file);
            Logger2.debug("dev onFileCheckCompliance_step2");
            // View.post runs the refresh on the UI thread, and the row index is looked up only
            // then, against the list as it is at that moment.
            fragment.binding.chatRecycler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.chatAdapter.notifyItemChanged(fragment.chatAdapter.data.indexOf(findDialogueByFile));
                }
            });
        }
    }
}
