/*
 * Gson type token for WarnCheckEntity, used when parsing text-audit results.
 */
package com.privatro.metasearchaichat.ui;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

class WarnCheckTypeToken extends TypeToken<WarnCheckEntity> {
    public WarnCheckTypeToken() {}
}
