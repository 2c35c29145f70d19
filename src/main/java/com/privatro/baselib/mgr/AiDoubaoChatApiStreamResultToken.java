/*
 * Captures AiDoubaoChatApiStreamResult as a Gson TypeToken subclass, so parsing code keeps its
 * full type.
 */
package com.privatro.baselib.mgr;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiDoubaoChatApiStreamResult;

class AiDoubaoChatApiStreamResultToken extends TypeToken<AiDoubaoChatApiStreamResult> {
}
