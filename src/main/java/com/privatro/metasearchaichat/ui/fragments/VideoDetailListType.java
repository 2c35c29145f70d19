/*
 * Gson type token that captures List<VideoDetailEntity>, for parsing JSON into a typed list of
 * video details.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.VideoDetailEntity;

import java.util.List;

class VideoDetailListType extends TypeToken<List<VideoDetailEntity>> {
    public VideoDetailListType() {}
};
