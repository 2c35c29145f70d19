/*
 * Marks the chat entry for an uploaded file as refused: it finds the dialogue that holds the file,
 * stores the file as JSON, clears the thinking state, writes a fixed answer text and then asks the
 * list to redraw that row on the UI thread.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.metasearchaichat.manage.StateManager;

/**
 * 文件拒绝任务
 */
public final class ChatFileRefuseTask implements Runnable {
    public final PicChatFragment2 chatFragment;
    public final ChatFileEntity entity;

    public ChatFileRefuseTask(PicChatFragment2 chatFragment, ChatFileEntity entity) {
        this.chatFragment = chatFragment;
        this.entity = entity;
    }

    @Override
    public final void run() {

        // The adapter looks up the dialogue that holds this file; when none matches, the task does
        // nothing.
        ChatDialogueEntity chatDialogueEntity = chatFragment.chatAdapter.
                findDialogueForFile(
                        entity
                );

        if (chatDialogueEntity != null) {
            chatDialogueEntity.picDetail = JSON.toJSONString(entity);
            // The chained assignment sets both the adapter's thinking flag and the shared
            // StateManager flag to false, which lets ChatManageFragment.createNewChat start a new
            // chat again.
            chatFragment.chatAdapter.thinking = StateManager.getInstance().flag = false;
            chatDialogueEntity.requestAnswer = false;
            chatDialogueEntity.setAnswer("\u62b1\u6b49\uff0c\u6211\u65e0\u6cd5\u56de\u7b54\u8fd9\u4e2a\u95ee\u9898\uff0c\u8ba9\u6211\u4eec\u6362\u4e2a\u8bdd\u9898\u804a\u804a\u5427");
            // All fields are changed before the post, so the rebind sees the final state; the row
            // index is looked up only when the posted runnable runs.
            chatFragment.viewBinding.rvChat.post(new Runnable() {
                @Override
                public final void run() {

                    chatFragment.chatAdapter.notifyItemChanged(
                            chatFragment.chatAdapter.data.
                                    indexOf(chatDialogueEntity)
                    );
                }
            });

        }
    }
}
