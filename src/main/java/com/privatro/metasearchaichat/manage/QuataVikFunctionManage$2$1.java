/*
 * Holds the generic type AiDoubaoChatApiStreamResult so the JSON parser can build stream chunks of
 * that type.
 */
package com.privatro.metasearchaichat.manage;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;

class QuataVikFunctionManage$2$1 extends TypeToken<AiDoubaoChatApiStreamResult> {
    public QuataVikFunctionManage$2$1() {
    }
}
