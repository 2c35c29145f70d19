package com.privatro.baselib.base

import com.google.gson.reflect.TypeToken
import com.privatro.baselib.entities.IncantationBean

/**
 * Keeps the generic list type at runtime so Gson can parse a list of IncantationBean.
 */
class IncantationListTypeToken : TypeToken<List<IncantationBean>>()
