/*
 * Gson type token for List<StoryBoardImgBean>; buildProgressText uses it to parse a task's
 * storyboard JSON.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.StoryBoardImgBean;

import java.util.List;

// 视频分镜图片

class StoryBoardImgListType extends TypeToken<List<StoryBoardImgBean>> {
    public StoryBoardImgListType() {}
};
