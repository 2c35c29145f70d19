/*
 * A Gson type token that names ChatFileEntity as the target type when deserializing JSON.
 */
package com.privatro.metasearchaichat.adapters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatFileEntity;

class PicChatListAdapter$2 extends TypeToken<ChatFileEntity> {
    public PicChatListAdapter$2() {
    }
}
