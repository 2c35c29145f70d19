/*
 * A Gson type token capturing List<StoryBoardImgBean>, so that the generic element type survives
 * erasure during JSON parsing.
 */
package com.privatro.metasearchaichat.pop;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.StoryBoardImgBean;

import java.util.List;

class PopWatchProgressWindow$2 extends TypeToken<List<StoryBoardImgBean>> {
    PopWatchProgressWindow$2() {
    }
}
