package com.privatro.libaipicsing.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import java.util.List;

// Captures the generic list type of the works items for JSON parsing.
class WorksHistoryTypeToken extends TypeToken<List<CalnoVikHistoryItemEntity>> {
    /**
     * Subclassing TypeToken keeps the List element type for JSON parsing.
     */
    public WorksHistoryTypeToken() {
    }
}
