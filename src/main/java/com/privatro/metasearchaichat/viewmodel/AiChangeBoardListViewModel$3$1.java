/*
 * Gson type token that keeps the full generic type HttpArgResult<AiVideoFramePromptEntity,
 * Integer>, which a plain Class cannot carry.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiVideoFramePromptEntity;
import com.privatro.baselib.net.HttpArgResult;

class AiChangeBoardListViewModel$3$1 extends com.google.gson.reflect.TypeToken<HttpArgResult<AiVideoFramePromptEntity, Integer>> {
    public AiChangeBoardListViewModel$3$1() {
    }
}
