package com.privatro.libpicdance.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import java.util.List;

 /**
  * Gson type token that keeps List<ZaltaRelHistoryEntity> despite generic erasure.
  */
 class ZaltaRelWorksListType extends TypeToken<List<ZaltaRelHistoryEntity>> {
    public ZaltaRelWorksListType() {}
}
