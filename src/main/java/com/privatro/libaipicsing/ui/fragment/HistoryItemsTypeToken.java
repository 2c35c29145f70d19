package com.privatro.libaipicsing.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import java.util.List;

// Captures the generic list type of the history items for JSON parsing.
class HistoryItemsTypeToken extends TypeToken<List<CalnoVikHistoryItemEntity>> {
    /**
     * Subclassing TypeToken keeps the List element type, which erasure would otherwise lose.
     */
    public HistoryItemsTypeToken() {
    }
}
