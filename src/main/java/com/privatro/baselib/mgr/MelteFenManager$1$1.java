package com.privatro.baselib.mgr;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.net.HttpResult;

/**
 * Carries the full generic type HttpResult<MelteFenDetailEntity> for JSON parsing.
 */
class MelteFenManager$1$1 extends TypeToken<HttpResult<MelteFenDetailEntity>> {
    public MelteFenManager$1$1() {
    }
}
