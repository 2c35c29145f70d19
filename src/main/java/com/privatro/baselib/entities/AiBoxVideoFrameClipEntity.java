/*
 * Holds one selected clip: a sequence id, a video path, frame paths, per-frame script text and a
 * display type. Each constructor fills a different subset and leaves the rest at Java defaults, 0
 * or null, so code reading the lists must expect null.
 */
package com.privatro.baselib.entities;

import java.util.List;

/**
 * 已选的视频片段列表项数据
 */
public class AiBoxVideoFrameClipEntity {
    public int id;  //序列id
    public String videoFilePath;//视频文件路径
    public List<String> frameScriptContentList;//多个分镜文案内容
    public List<String> videoFramePathList; //多个视频内容数据
    public int type; //显示类型

    /**
     * Used for rows that carry only a display type; every other field stays null or 0.
     */
    public AiBoxVideoFrameClipEntity(int type) {
        this.type = type;
    }

    public AiBoxVideoFrameClipEntity(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show here.
     */
    public AiBoxVideoFrameClipEntity(String videoFilePath, List<String> videoFramePathList) {
        this.videoFilePath = videoFilePath;
        this.videoFramePathList = videoFramePathList;
    }

    public AiBoxVideoFrameClipEntity(int id, String videoFilePath, List<String> videoFramePathList, List<String> frameScriptContentList) {
        this.id = id;
        this.videoFilePath = videoFilePath;
        this.videoFramePathList = videoFramePathList;
        this.frameScriptContentList = frameScriptContentList;
    }
}
