/*
 * Gson type token for WarnCheckEntity that TextAuditV2Callback passes to JsonParser.
 */
package com.privatro.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

class TextAuditV2EntityType extends TypeToken<WarnCheckEntity> {
    public TextAuditV2EntityType() {
    }
}
