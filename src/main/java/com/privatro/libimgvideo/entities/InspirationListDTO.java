/*
 * Data for one template or reference video, with two accessors that pick between the cover video
 * and the asset URL in opposite orders.
 */
package com.privatro.libimgvideo.entities;

import android.text.TextUtils;

import java.util.List;

public class InspirationListDTO {

    /**
     * 封面图
     */
    public String coverImg;
    /**
     * 封面视频
     */
    public String coverVideo;
    /**
     * 视频具体连接
     */
    public String assetUrl;
    /**
     * 生成视频的提示词
     */
    public String inspirationWords;
    /**
     * 该视频的类型：文生视频和图生视频 0：文生视频 1图生视频
     */
    public int tabType;
    public String gameplayName;
    public String funName;
    /**
     * 该视频的类型：文生视频和图生视频 0：文生视频 1图生视频
     */
    public int videoType;

    /**
     * 多图有值
     */
    public int inspirationType;

    /**
     * Returns coverVideo when it is non-empty, otherwise assetUrl. For example, coverVideo "" and
     * assetUrl "a" gives "a"; if both are unset the result is null.
     */
    public String getVideoUrl() {
        if (!TextUtils.isEmpty(this.coverVideo))
            return coverVideo;
        return assetUrl;
    }

    /**
     * 优先使用高清视频地址
     */
    public String getGaoQingVideoUrl() {
        // Reverse order of getVideoUrl: assetUrl when it is non-empty, otherwise coverVideo, which
        // may itself be null.
        if (!TextUtils.isEmpty(this.assetUrl))
            return assetUrl;
        return coverVideo;
    }

    /**
     * 宽比例
     */
    public int widthRatio;
    /**
     * 高比例
     */
    public int heightRatio;


    public boolean haveAudio;


    public boolean isPlayGame = false;


    public int id;

    /**
     * 多图列表
     */
    public List<String> allImg;


    public int genDuration;


    public int abTest;
}
