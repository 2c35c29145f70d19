/*
 * A Gson type token that captures List<ChatPicEntity>, so a JSON array can be deserialized into a
 * list of picture entities.
 */
package com.privatro.metasearchaichat.adapters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatPicEntity;

import java.util.List;

class ALChatListAdapter$1 extends TypeToken<List<ChatPicEntity>> {
    public ALChatListAdapter$1() {
    }
}
