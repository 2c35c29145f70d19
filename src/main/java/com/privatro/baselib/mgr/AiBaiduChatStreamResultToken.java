/*
 * Captures AiBaiduChatStreamResult as a Gson TypeToken subclass, so its type survives for parsing.
 */
package com.privatro.baselib.mgr;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;

class AiBaiduChatStreamResultToken extends TypeToken<AiBaiduChatStreamResult> {
}
