/*
 * Gson TypeToken that keeps the generic type List<MusicRetryBackEntity> at runtime for parsing
 * JSON arrays.
 */
package com.privatro.libaimusic.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.privatro.libaimusic.entities.MusicRetryBackEntity;

import java.util.List;

class MusicRetryBackListType extends TypeToken<List<MusicRetryBackEntity>> {
   public MusicRetryBackListType() {
   }
}
