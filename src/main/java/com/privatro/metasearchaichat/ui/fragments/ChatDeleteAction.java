/*
 * Asks the user to confirm deleting one chat dialogue entry; declining does nothing. On confirm,
 * the entry is removed from the adapter's list with an item-removed notification, the stored
 * records for its chat id are deleted, and the fragment's chat list is reloaded.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.metasearchaichat.adapters.ChatDialogueAdapter2;

import java.util.List;

import audio.BufferedAudioStream;
import app.core.StringUtils;
import logging.Logger2;

public final class ChatDeleteAction extends BufferedAudioStream {
    public final PicChatFragment2 fragment;
    public final ChatDialogueEntity entity;

    public ChatDeleteAction(PicChatFragment2 picChatFragment2, ChatDialogueEntity chatDialogueEntity) {
        this.fragment = picChatFragment2;
        this.entity = chatDialogueEntity;
    }

    @Override
    public final void onAction() {
        DialogUtils.showReminder(this.fragment.getFragmentActivity(),
                "\u662f\u5426\u5220\u9664\u672c\u6761\u8bb0\u5f55", "\u5220\u9664", "\u53d6\u6d88", false,
                new DialogUtils.ProtocolListener() {
            @Override
            public final void onResult(boolean confirmed) {
                if (confirmed) {
                    Logger2.log(StringUtils.newBuilder("jdoe \u5220\u9664chatid=").append(ChatDeleteAction.this.entity.getChatId()).toString());
                    ChatDeleteAction action = ChatDeleteAction.this;
                    ChatDialogueAdapter2 chatAdapter = action.fragment.chatAdapter;
                    ChatDialogueEntity chatDialogueEntity = action.entity;
                    List<ChatDialogueEntity> data = chatAdapter.data;
                    // The index is taken before removal so that notifyItemRemoved gets the old
                    // position. If the entry is not in the list (index -1), the adapter is left
                    // alone, but the storage delete and the reload still run.
                    int indexOf = data.indexOf(chatDialogueEntity);
                    if (indexOf >= 0) {
                        data.remove(chatDialogueEntity);
                        chatAdapter.notifyItemRemoved(indexOf);
                    }
                    ChatDeleteAction action2 = ChatDeleteAction.this;
                    action2.fragment.chatStore.deleteByChatId(action2.entity.getChatId());
                    PicChatFragment2.reloadChatList(ChatDeleteAction.this.fragment);
                }
            }
        });
    }
}
