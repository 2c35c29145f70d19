/*
 * Carries the full List<SamePreEntity> type, element type included, for JSON parsing of a list.
 */
package com.privatro.libaishortdrama.ui;

import com.google.gson.reflect.TypeToken;
import com.privatro.libaishortdrama.entities.SamePreEntity;

import java.util.List;

class SamePreListToken extends TypeToken<List<SamePreEntity>> {
    // 用于泛型列表解析
    public SamePreListToken() {
    }
}
