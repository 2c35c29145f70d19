/*
 * On a tap, shows a photo popup for the first image attached to a chat dialogue entity. The
 * picDetail JSON is parsed into a list using the type from PicChatListAdapter$11. The first entry
 * is shown only when its against field is 0.
 */
package com.privatro.metasearchaichat.adapters;

import android.text.TextUtils;
import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.metasearchaichat.pop.PopShowChatPhoto;

import json.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

public final class PicDetailClickListener implements View.OnClickListener {
    public final ChatDialogueAdapter owner;
    public final ChatDialogueEntity entity;

    public PicDetailClickListener(ChatDialogueAdapter owner, ChatDialogueEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ChatDialogueAdapter owner = this.owner;
        ChatDialogueEntity entity = this.entity;
        // Nothing happens for an empty picDetail, a null or empty parsed list, or a first entry
        // whose against is not 0. Later entries are never read.
        if (!TextUtils.isEmpty(entity.picDetail)) {
            Type type = new PicChatListAdapter$11().getType();
            List listImage = (List) (new JsonParser().fromJson(entity.picDetail, type));
            if (listImage != null && listImage.size() > 0) {
                ChatPicEntity imageInfoEntity = (ChatPicEntity) listImage.get(0);
                if (imageInfoEntity.against == 0) {
                    PopShowChatPhoto popShowChatPhoto = new PopShowChatPhoto(owner.activity);
                    popShowChatPhoto.setPhotoUrl(imageInfoEntity.picPath);
                    popShowChatPhoto.showPopupWindow();
                }
            }
        }
    }
}
