/*
 * Runnable that replaces the pending answer of a file-based chat turn with a fixed apology text.
 * It finds the dialogue holding the file and stores the file as JSON in picDetail. It then clears
 * the shared StateManager flag and the adapter's thinking flag, marks the dialogue as no longer
 * requesting an answer, sets the text and posts a row refresh to the chat RecyclerView.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.metasearchaichat.manage.StateManager;

public final class UnsupportedFileAnswerTask implements Runnable {
    public final PicChatFragment fragment;
    public final ChatFileEntity file;

    public UnsupportedFileAnswerTask(PicChatFragment historyChatFragment, ChatFileEntity chatFileEntity) {
        this.fragment = historyChatFragment;
        this.file = chatFileEntity;
    }

    @Override
    public final void run() {
        final ChatDialogueEntity findDialogueByFile = this.fragment.chatAdapter.findDialogueByFile(this.file);
        // Without a matching dialogue nothing changes, and the thinking flags stay as they were.
        if (findDialogueByFile != null) {
            findDialogueByFile.picDetail = JSON.toJSONString(this.file);
            StateManager.getInstance().flag = Boolean.FALSE;
            this.fragment.chatAdapter.thinking = Boolean.FALSE;
            findDialogueByFile.requestAnswer = false;
            findDialogueByFile.setAnswer("抱歉，我无法回答这个问题，让我们换个话题聊聊吧");
            this.fragment.binding.chatRecycler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.chatAdapter.notifyItemChanged(fragment.chatAdapter.data.indexOf(findDialogueByFile));
                }
            });
        }
    }
}
