package com.privatro.libaimusic.viewmodel

import com.google.gson.reflect.TypeToken
import com.privatro.baselib.entities.beltara.BeltaRaDetailEntity
import com.privatro.baselib.net.HttpResult

/**
 * Subclassed so Gson can read the full generic type HttpResult<BeltaRaDetailEntity> at runtime
 * despite erasure.
 */
class BeltaRaDetailResultToken : TypeToken<HttpResult<BeltaRaDetailEntity>>() {
}
