/*
 * When triggered, asks for confirmation before deleting one chat entry shown by a PicChatFragment.
 * On confirm, it removes the entry from the adapter's list and reports the removed position. It
 * then deletes the stored record by chat id and has the fragment refresh its chat list. Cancelling
 * does nothing.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.metasearchaichat.adapters.ChatDialogueAdapter;
import logging.Logger2;
import audio.BufferedAudioStream;

import java.util.List;

public final class DeleteConfirmAction extends BufferedAudioStream {

    public final PicChatFragment owner;
    public final ChatDialogueEntity entity;

    public DeleteConfirmAction(PicChatFragment owner, ChatDialogueEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    //显示确认框
    @Override
    public void onAction() {
        DialogUtils.showReminder(owner.getFragmentActivity(), "是否删除本条记录", "删除", "取消",
                false, new DialogUtils.ProtocolListener() {
                    @Override
                    public void onResult(boolean confirm) {
                        if (!confirm) {
                            return;
                        }
                        ChatDialogueAdapter adapter1 = owner.chatAdapter;
                        ChatDialogueEntity entity1 = entity;
                        String builder1 = new StringBuilder("wdc 删除chatid=")
                                .append(entity1.getChatId())
                                .toString();
                        Logger2.e(builder1);
                        List<ChatDialogueEntity> list = adapter1.data;
                        // The index is taken before removal so that notifyItemRemoved gets the
                        // position the entry held. If the entry is not in the list (index -1), the
                        // view is left alone, but the stored record is still deleted and the list
                        // refreshed.
                        int index = list.indexOf(entity1);
                        if (index >= 0) {
                            list.remove(entity1);
                            adapter1.notifyItemRemoved(index);
                        }
                        owner.chatRepository.deleteByChatId(entity.getChatId());
                        PicChatFragment.refreshChatList(owner);
                    }
                });
    }
}
