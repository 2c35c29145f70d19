/*
 * Gson type token so that JSON can be parsed into a List of StoryBoardImgBean.
 */
package com.privatro.metasearchaichat.ui.trailer;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.StoryBoardImgBean;

import java.util.List;

class MelteFenHistoryFragment$12 extends TypeToken<List<StoryBoardImgBean>> {
}
