/*
 * Gson type token for HttpResult<StsResponseEntity>, which keeps the generic type available for
 * deserialization.
 */
package com.privatro.baselib.utils;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.StsResponseEntity;
import com.privatro.baselib.net.HttpResult;

class TOSUploadUtils$1 extends TypeToken<HttpResult<StsResponseEntity>> {
    public TOSUploadUtils$1() {
    }
}
