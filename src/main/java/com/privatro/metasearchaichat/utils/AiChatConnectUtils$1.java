/*
 * Gson TypeToken that captures the generic type List of ChatPicEntity, so JSON can be parsed into
 * a typed list.
 */
package com.privatro.metasearchaichat.utils;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatPicEntity;

import java.util.List;

class AiChatConnectUtils$1 extends TypeToken<List<ChatPicEntity>> {
    public AiChatConnectUtils$1() {
    }
}
