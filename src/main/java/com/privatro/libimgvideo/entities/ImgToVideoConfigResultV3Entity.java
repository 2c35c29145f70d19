/*
 * Flat image-to-video configuration: template lists for one, two and three images, for text and
 * for effects, plus text labels, video effects and three point prices. It has no methods.
 */
package com.privatro.libimgvideo.entities;

import java.util.List;

public class ImgToVideoConfigResultV3Entity {


    /**
     * 单图参考视频
     */
    public List<InspirationListDTO> oneReferenceVideos;
    /**
     * 双图参考视频
     */
    public List<InspirationListDTO> twoReferenceVideos;
    /**
     * 三图参考视频
     */
    public List<InspirationListDTO> threeReferenceVideos;
    /**
     * 文生视频参考视频
     */
    public List<InspirationListDTO> txtReferenceVideos;


    /**
     * 视频特效参考视频
     */
    public List<InspirationListDTO> effectsReferenceVideos;

    /**
     * 文本特效列表
     */
    public List<Text> text;

    /**
     * Separate nested type from the Text classes in the other config results, despite the same
     * shape.
     */
    public static class Text {

        /**
         * v : 标签名
         * k : 标签英文名
         */

        public String v;
        public String k;

    }


    /**
     * 视频特效列表
     */
    public List<Effect> videoEffects;
    /**
     * 1080P视频使用文生视频消耗的点数(Guru)
     */
    public int guruUsePoints;
    /**
     * 常规视频使用文生视频消耗的点数(标准)
     */
    public int usePoints;
    /**
     * 1080P视频使用双图消耗的点数
     */
    public int hdUsePoints;


}
