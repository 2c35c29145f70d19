/*
 * Gson type token for HttpResult<ExVideoEntity>, so deserialization knows the payload's class.
 */
package com.privatro.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.ExVideoEntity;
import com.privatro.baselib.net.HttpResult;

class ExchangeVideoResultType extends TypeToken<HttpResult<ExVideoEntity>> {
}
