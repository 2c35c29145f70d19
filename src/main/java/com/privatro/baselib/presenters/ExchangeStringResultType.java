/*
 * Gson type token capturing HttpResult<String>, keeping the generic argument that erasure would
 * drop.
 */
package com.privatro.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.net.HttpResult;

class ExchangeStringResultType extends TypeToken<HttpResult<String>> {
}
