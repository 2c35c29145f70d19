/*
 * Gson type token for WarnCheckEntity, used by LongTextAuditCallback to parse audit replies.
 */
package com.privatro.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

// text_audit_v3
class LongTextAuditEntityType extends TypeToken<WarnCheckEntity> {
    public LongTextAuditEntityType() {
    }
}
