/*
 * Subclassing TypeToken keeps the List<IncantationBean> type so Gson can deserialize the list.
 */
package com.privatro.baselib.base

import com.google.gson.reflect.TypeToken
import com.privatro.baselib.entities.IncantationBean

class DefaultCommandListTypeToken : TypeToken<List<IncantationBean>>()
