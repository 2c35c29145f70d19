/*
 * Request parameters for image-to-video generation. Every string starts as an empty string and
 * imgPathList starts as an empty ArrayList, so a new instance holds no null text or list and paths
 * can be appended at once.
 */
package com.privatro.libimgvideo.entities;

import java.util.ArrayList;
import java.util.List;

public class ImageToVideoPatam {

    /**
     * 提示词
     */
    public String prompt = "";
    /**
     * ai选择的推荐语id，不是必传字段
     */
    public int recommendId;
    /**
     * 特效id
     */
    public int sameId;
    /**
     * 相似参考视频videoId
     */
    public int sameId2;
    /**
     * 官方字幕:1
     方舟字幕:2
     */
    public int videoType;
    /**
     * 是否guru模式：0普通模式（无论1080视频还是其他） 1guru模式
     */
    public int isGuru;
    /**
     * cfg系数，string类型
     */
    public String cfg = "";
    /**
     * animation浓郁度，0是低 1是中 2是高
     */
    public int videoMode;
    /**
     * 是否1080p视频： 0普通视频，1高清视频
     */
    public int isHD;
    /**
     * 新图标识，string类型
     */
    public String newImgFlag = "";
    /**
     * 宽高比
     */
    public String aspectRatio = "";
    /**
     * 照片列表
     */
    public List<ImgCheckEntity> imgPathList = new ArrayList<>();
}
