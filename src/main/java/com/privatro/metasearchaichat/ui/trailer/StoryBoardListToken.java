/*
 * Gson TypeToken that keeps the List<StoryBoardImgBean> type past erasure for deserialization.
 */
package com.privatro.metasearchaichat.ui.trailer;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.StoryBoardImgBean;

import java.util.List;

class StoryBoardListToken extends TypeToken<List<StoryBoardImgBean>> {
    public StoryBoardListToken() {}
}
