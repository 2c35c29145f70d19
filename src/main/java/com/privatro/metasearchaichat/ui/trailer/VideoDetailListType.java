/*
 * Gson type token carrying the generic type List of VideoDetailEntity, for parsing JSON arrays.
 */
package com.privatro.metasearchaichat.ui.trailer;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.VideoDetailEntity;

import java.util.List;

class VideoDetailListType extends TypeToken<List<VideoDetailEntity>> {
    public VideoDetailListType() {
    }
}
