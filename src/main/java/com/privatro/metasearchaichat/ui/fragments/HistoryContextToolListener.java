package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.DialogUtils;

import java.util.List;

import audio.BufferedAudioStream;
import logging.Logger2;

/**
 * Delete item of the long-press popup on a chat answer of PicChatFragment2: after a confirm the record
 * leaves the list and the store.
 */
public final class HistoryContextToolListener extends BufferedAudioStream {

    public final PicChatFragment2 owner;
    public final ChatDialogueEntity entity;

    public HistoryContextToolListener(PicChatFragment2 owner, ChatDialogueEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onAction() {
        DialogUtils.showReminder(owner.getFragmentActivity(), "是否删除本条记录", "删除", "取消",
                false, new DialogUtils.ProtocolListener() {
                    @Override
                    public void onResult(boolean confirm) {
                        if (!confirm) {
                            return;
                        }
                        Logger2.e("wdc 删除chatid=" + entity.getChatId());
                        List<ChatDialogueEntity> list = owner.chatAdapter.data;
                        int index = list.indexOf(entity);
                        if (index >= 0) {
                            list.remove(entity);
                            owner.chatAdapter.notifyItemRemoved(index);
                        }
                        owner.chatStore.deleteByChatId(entity.getChatId());
                    }
                });
    }
}
