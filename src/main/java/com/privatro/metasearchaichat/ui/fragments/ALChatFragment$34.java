/*
 * Gson type token that captures ChatFileEntity, for parsing JSON into one chat file entity.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ChatFileEntity;

class ALChatFragment$34 extends TypeToken<ChatFileEntity> {
    public ALChatFragment$34() {}
};
