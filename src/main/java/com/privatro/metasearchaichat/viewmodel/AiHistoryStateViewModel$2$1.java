/*
 * Gson type token for HttpResult<JSONObject>, used when parsing replies into jsonResultLiveData.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.net.HttpResult;

import org.json.JSONObject;

class AiHistoryStateViewModel$2$1 extends com.google.gson.reflect.TypeToken<HttpResult<JSONObject>> {
    public AiHistoryStateViewModel$2$1() {
    }
}
