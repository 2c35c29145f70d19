/*
 * Gson TypeToken subclass giving the AiDoubaoChatApiStreamResult type for chunk parsing.
 */
package com.privatro.libaiperson.manager;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;

class AiModelManage$2$1 extends TypeToken<AiDoubaoChatApiStreamResult> {
    public AiModelManage$2$1() {
    }
}
