/*
 * Gson type token that captures List<VideoExtendStyleEntity>, so the element type survives erasure
 * during list parsing.
 */
package com.privatro.libaishortdrama.ui;

import com.google.gson.reflect.TypeToken;
import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;

import java.util.List;

class VideoExtendStyleListToken extends TypeToken<List<VideoExtendStyleEntity>> {
    public VideoExtendStyleListToken() {}
}
