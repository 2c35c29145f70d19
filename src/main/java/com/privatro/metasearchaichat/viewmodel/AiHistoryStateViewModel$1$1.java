/*
 * Gson type token holding HttpResult<List<HistorySortEntity>> so the history sort reply parses
 * into a typed list.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.historystate.HistorySortEntity;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

class AiHistoryStateViewModel$1$1 extends com.google.gson.reflect.TypeToken<HttpResult<List<HistorySortEntity>>> {
    public AiHistoryStateViewModel$1$1() {
    }
}
