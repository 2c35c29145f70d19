/*
 * Plain data holder for one gameplay effect: ids, cover and demo video, prompt, point costs for
 * one and three images, engine choice and grouped preview images. The V4 config result holds two
 * lists of these.
 */
package com.privatro.libimgvideo.entities;

import java.util.List;

public class GamePlayVideoEntity {

    /**
     * 特效id
     */
    public int gameplayId;
    /**
     * "特效名称"
     */
    public String gameplayName;
    /**
     * 特效封面图
     */
    public String gameplayCoverUrl;
    /**
     * 压缩包流程视频
     */
    public String compressGameplayVideoUrl;
    /**
     * "特效id"
     */
    public int styleId;
    /**
     * 传old:1；new:2；
     */
    public int newType;
    /**
     * 图生视频的type值
     */
    public int imgToVideoType;
    /**
     * 提示词
     */
    public String prompts;
    /**
     * 消耗的点数
     */
    public int consumerPoints;
    /**
     * 三张图消耗的点数
     */
    public int thirdImgConsumerPoints;
    /**
     * 该特效使用算法
     * */
    public String useEngine;
    /**
     * 指定使用的算法类型
     * */
    public int useEngineType;
    /**
     * 三图预览图组
     * */
    public List<PreImgGroupEntity> preImgList;
}
