/*
 * Gson TypeToken that captures ChatFileEntity as a type for JSON parsing.
 */
package com.privatro.metasearchaichat.utils;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatFileEntity;

class AiChatConnectUtils$2 extends TypeToken<ChatFileEntity> {
    public AiChatConnectUtils$2() {
    }
}
