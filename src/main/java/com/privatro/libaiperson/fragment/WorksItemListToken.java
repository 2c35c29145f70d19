/*
 * Keeps List<DallaVoHistoryItemEntity> available at runtime, the same type as
 * HistoryItemListToken.
 */
package com.privatro.libaiperson.fragment;

import com.google.gson.reflect.TypeToken;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import java.util.List;

class WorksItemListToken extends TypeToken<List<DallaVoHistoryItemEntity>> {
    public WorksItemListToken() {
    }
}
