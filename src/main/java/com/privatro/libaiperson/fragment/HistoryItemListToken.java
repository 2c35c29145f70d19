package com.privatro.libaiperson.fragment;

import com.google.gson.reflect.TypeToken;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import java.util.List;

/**
 * Gson needs a subclass to keep the generic list type at runtime for parsing history pages.
 */
class HistoryItemListToken extends TypeToken<List<DallaVoHistoryItemEntity>> {
    public HistoryItemListToken() {
    }
}
