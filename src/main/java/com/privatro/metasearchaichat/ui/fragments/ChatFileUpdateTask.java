/*
 * Copies the latest state of an uploaded file into the chat dialogue that holds it, stored as JSON
 * in picDetail, and then redraws that row on the UI thread through a post to the chat list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatFileEntity;

import logging.Logger2;

/**
 * 文件更新任务
 */
public final class ChatFileUpdateTask implements Runnable {
    public final PicChatFragment2 chatFragment;
    public final ChatFileEntity entity;

    public ChatFileUpdateTask(PicChatFragment2 testImageFragment, ChatFileEntity entity) {
        this.chatFragment = testImageFragment;
        this.entity = entity;
    }

    @Override
    public final void run() {


        // A null result means no dialogue holds this file, and then nothing is written or redrawn.
        ChatDialogueEntity chatDialogueEntity = chatFragment.chatAdapter.
                findDialogueForFile(
                        entity
                );

        Logger2.e("wdc onFileCheckCompliance_step1");


        if (chatDialogueEntity != null) {
            chatDialogueEntity.picDetail = JSON.toJSONString(entity);
            Logger2.e("wdc onFileCheckCompliance_step2");

            // The index is looked up inside the posted runnable, so it reflects the adapter data
            // at the time the redraw runs.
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
