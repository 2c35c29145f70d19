/*
 * Opens a full-screen photo popup when a chat message with picture details is clicked. The picture
 * details are stored on the message as a JSON string, which is parsed into a list of picture
 * entries. Only the first entry is considered, and it is shown only when its against flag is 0.
 */
package com.privatro.metasearchaichat.adapters;

import android.text.TextUtils;
import android.view.View;

import json.JsonParser;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.metasearchaichat.pop.PopShowChatPhoto;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 聊天图片点击监听器
 */
public final class ChatPhotoClickListener implements View.OnClickListener {
    public final ChatDialogueAdapter2 owner;
    public final ChatDialogueEntity dialogue;

    public ChatPhotoClickListener(ChatDialogueAdapter2 owner, ChatDialogueEntity dialogue) {
        this.owner = owner;
        this.dialogue = dialogue;
    }

    @Override
    public final void onClick(View v) {
        ChatDialogueAdapter2 owner = this.owner;
        ChatDialogueEntity dialogue = this.dialogue;
        // An empty or null picDetail skips parsing, so a click on a message with no picture
        // details does nothing.
        if (!TextUtils.isEmpty(dialogue.picDetail)) {
            // 解析图片详情JSON，仅预览第一张未违规图片
            Type type = new ALChatListAdapter$11().getType();
            List list = (List) new JsonParser().fromJson(dialogue.picDetail, type);
            if (list != null && list.size() > 0) {
                ChatPicEntity entity = (ChatPicEntity) list.get(0);
                // When the first picture has a nonzero against value, nothing is shown, and later
                // pictures in the list are not tried.
                if (entity.against == 0) {
                    // The popup is built on the owning adapter's activity, so the adapter must
                    // have its activity set before any click.
                    PopShowChatPhoto photo = new PopShowChatPhoto(owner.activity);
                    photo.setPhotoUrl(entity.picPath);
                    photo.showPopupWindow();
                }
            }
        }
    }
}
