/*
 * Gson type token used to parse each streamed chunk into AiDoubaoChatApiStreamResult.
 */
package com.lorvozo.libaippt.mgr;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;

class AiChatManage$2$1
    extends TypeToken<AiDoubaoChatApiStreamResult>
{
    public AiChatManage$2$1() {}
}
