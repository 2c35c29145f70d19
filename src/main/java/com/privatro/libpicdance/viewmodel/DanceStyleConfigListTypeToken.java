/*
 * Captures the nested generic type HttpResult of a List of DanceStyleConfigEntity, so Gson can
 * deserialize it at runtime.
 */
package com.privatro.libpicdance.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.net.HttpResult;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;

import java.util.List;

class DanceStyleConfigListTypeToken extends TypeToken<HttpResult<List<DanceStyleConfigEntity>>> {

}
