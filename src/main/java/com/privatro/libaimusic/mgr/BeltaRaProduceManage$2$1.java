/*
 * Gson TypeToken subclass whose getType() gives the AiDoubaoChatApiStreamResult type for parsing
 * each chunk.
 */
package com.privatro.libaimusic.mgr;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;

class BeltaRaProduceManage$2$1 extends TypeToken<AiDoubaoChatApiStreamResult> {
    public BeltaRaProduceManage$2$1() {
    }
}
