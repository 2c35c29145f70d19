/*
 * Supplies ChatFileEntity as a Gson TypeToken for JSON parsing.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatFileEntity;

class PicChatFragment$31 extends TypeToken<ChatFileEntity> {
    public PicChatFragment$31() {
    }
}
