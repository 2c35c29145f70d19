/*
 * Asks for confirmation before deleting one chat record on the chat page. On confirm, the entity
 * is removed from the adapter's list with a removal animation, deleted from the repository by its
 * chat id, and the history is reloaded.
 */
package com.privatro.metasearchaichat.ui.fragments;

import audio.BufferedAudioStream;
import logging.Logger2;
import app.core.StringUtils;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.DialogUtils;

import java.util.List;

public final class DeleteChatAction extends BufferedAudioStream {
    public final ChatFragment fragment;
    public final ChatDialogueEntity entity;

    public DeleteChatAction(ChatFragment chatFragment, ChatDialogueEntity chatDialogueEntity) {
        this.fragment = chatFragment;
        this.entity = chatDialogueEntity;
    }

    @Override
    public final void onAction() {
        DialogUtils.showReminder(fragment.getFragmentActivity(), "是否删除本条记录",
                "删除", "取消", false, new DialogUtils.ProtocolListener() {
                    @Override
                    public final void onResult(boolean ok) {
                        if (ok) {
                            Logger2.debug(StringUtils.newBuilder("wdc 删除chatid=").append(entity.getChatId()).toString());
                            List<ChatDialogueEntity> data = fragment.chatAdapter.data;
                            ChatDialogueEntity targetItem = entity;
                            // The index is looked up before removal so notifyItemRemoved gets the
                            // old position; it is -1 when the item is not in the list, and then
                            // only the UI step is skipped while the repository delete and reload
                            // still run.
                            int positionToRemove = data.indexOf(targetItem);

                            if (positionToRemove >= 0) {
                                // remove(Object) drops the first element equal to the entity,
                                // which is the one at positionToRemove.
                                data.remove(targetItem);
                                fragment.chatAdapter.notifyItemRemoved(positionToRemove);
                            }
                            fragment.chatRepository.deleteByChatId(entity.getChatId());
                            fragment.reloadChatHistory();
                        }
                    }
                });
    }
}
