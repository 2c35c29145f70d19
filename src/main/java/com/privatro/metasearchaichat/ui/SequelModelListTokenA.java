/*
 * Gson type token for List<VideoSequelModelEntity>, so the element type survives deserialization.
 */
package com.privatro.metasearchaichat.ui;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.VideoSequelModelEntity;

import java.util.List;

class SequelModelListTokenA extends TypeToken<List<VideoSequelModelEntity>> {
    public SequelModelListTokenA() {}
}
