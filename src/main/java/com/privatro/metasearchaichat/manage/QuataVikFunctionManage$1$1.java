/*
 * Holds the generic type AiBaiduChatStreamResult so the JSON parser can build stream chunks of
 * that type.
 */
package com.privatro.metasearchaichat.manage;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;

class QuataVikFunctionManage$1$1 extends TypeToken<AiBaiduChatStreamResult> {
    public QuataVikFunctionManage$1$1() {
    }
}
