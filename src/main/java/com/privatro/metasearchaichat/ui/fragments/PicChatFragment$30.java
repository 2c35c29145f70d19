/*
 * Keeps the generic type List<ChatPicEntity> available at runtime so Gson can parse a list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatPicEntity;

import java.util.List;

class PicChatFragment$30 extends TypeToken<List<ChatPicEntity>> {
    public PicChatFragment$30() {
    }
}
