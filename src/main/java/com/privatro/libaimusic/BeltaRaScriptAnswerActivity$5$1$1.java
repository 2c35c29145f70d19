package com.privatro.libaimusic;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

/**
 * Carries the WarnCheckEntity type for the JSON parser.
 */
class BeltaRaScriptAnswerActivity$5$1$1 extends TypeToken<WarnCheckEntity>
    {
    public BeltaRaScriptAnswerActivity$5$1$1() {
    }
}
