/*
 * Gson type token giving JsonParser the WarnCheckEntity type for LongTextAuditJsonCallback
 * replies.
 */
package com.privatro.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

class LongTextAuditJsonEntityType extends TypeToken<WarnCheckEntity> {
    public LongTextAuditJsonEntityType() {
    }
}
