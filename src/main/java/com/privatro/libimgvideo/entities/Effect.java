/*
 * Plain data holder for one video effect, used in the videoEffects lists of the config results; it
 * has no behaviour.
 */
package com.privatro.libimgvideo.entities;

public class Effect {

    /**
     * 视频特效id
     */
    public int id;
    /**
     * 标识
     */
    public String code;
    /**
     * 渠道id
     */
    public int channel;
    /**
     * 视频
     */
    public String videoUrl;
    /**
     * 封面
     */
    public String coverImg;
    /** 标题 */
    public String name;
}
