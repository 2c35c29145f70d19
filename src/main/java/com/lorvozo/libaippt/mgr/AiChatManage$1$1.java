/*
 * Gson type token used to parse each streamed chunk into AiBaiduChatStreamResult.
 */
package com.lorvozo.libaippt.mgr;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;

class AiChatManage$1$1
    extends TypeToken<AiBaiduChatStreamResult>
{
    public AiChatManage$1$1() {}
}
