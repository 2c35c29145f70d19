package com.privatro.metasearchaichat.viewmodel.trailer;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.net.HttpResult;

/**
 * Anonymous subtype so Gson keeps the generic HttpResult<MelteFenDetailEntity> type at runtime
 * despite erasure.
 */
class AiVideoMakeResultViewModel$1$1 extends TypeToken<HttpResult<MelteFenDetailEntity>> {
    public AiVideoMakeResultViewModel$1$1() {
    }
}
