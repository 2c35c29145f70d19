/*
 * Gson type token for WarnCheckEntity, used by LongTextAuditFlagCallback when parsing replies.
 */
package com.privatro.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

class LongTextAuditFlagEntityType extends TypeToken<WarnCheckEntity> {
    public LongTextAuditFlagEntityType() {
    }
}
