/*
 * Gson TypeToken subclass; getType() yields the AiBaiduChatStreamResult type used when parsing
 * stream lines.
 */
package com.privatro.libaiperson.manager;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;

class AiModelManage$1$1 extends TypeToken<AiBaiduChatStreamResult> {
    public AiModelManage$1$1() {
    }
}
