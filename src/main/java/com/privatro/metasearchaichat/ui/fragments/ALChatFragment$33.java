/*
 * Gson type token that captures List<ChatPicEntity>, so JSON can be parsed into a typed list of
 * chat images.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatPicEntity;

import java.util.List;

// 对话图片
class ALChatFragment$33 extends TypeToken<List<ChatPicEntity>> {
    public ALChatFragment$33() {}
};
