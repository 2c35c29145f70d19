/*
 * Holds a progress row's image URL and target space; the one-argument constructor sets imgUrl to
 * an empty string rather than null.
 */
package com.privatro.baselib.entities;

/**
 * 视频生成中的进度列表项
 */
public class AiBoxProgressEntity {

    public String imgUrl;//进度中的图片
    public String targetSpace; //资料库空间

    public AiBoxProgressEntity(String targetSpace) {
        this.imgUrl = "";
        this.targetSpace = targetSpace;
    }

    public AiBoxProgressEntity(String targetSpace, String imgUrl) {
        this.targetSpace = targetSpace;
        this.imgUrl = imgUrl;
    }
}
