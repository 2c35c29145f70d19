/*
 * A Gson type token that captures List<ChatPicEntity>, so a JSON array can be deserialized into a
 * list of picture entities.
 */
package com.privatro.metasearchaichat.adapters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatPicEntity;

import java.util.List;

class ALChatListAdapter$11 extends TypeToken<List<ChatPicEntity>> {
    public ALChatListAdapter$11() {
    }
}
