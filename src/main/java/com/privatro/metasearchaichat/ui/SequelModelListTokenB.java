/*
 * Gson type token for List<VideoSequelModelEntity>, the same type as SequelModelListTokenA.
 */
package com.privatro.metasearchaichat.ui;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.VideoSequelModelEntity;

import java.util.List;

class SequelModelListTokenB extends TypeToken<List<VideoSequelModelEntity>> {
    public SequelModelListTokenB() {}
}
