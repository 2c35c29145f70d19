/*
 * Gson TypeToken that captures GoodsEntity as a type for JSON parsing.
 */
package com.privatro.metasearchaichat.utils;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.GoodsEntity;

class GoodsUtils$1 extends TypeToken<GoodsEntity> {
    public GoodsUtils$1() {
    }
}
