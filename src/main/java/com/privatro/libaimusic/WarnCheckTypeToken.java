/*
 * Carries the generic type WarnCheckEntity for the JSON parser.
 */
package com.privatro.libaimusic;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

class WarnCheckTypeToken extends TypeToken<WarnCheckEntity>
    {
    public WarnCheckTypeToken() {
    }
}
