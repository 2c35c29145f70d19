/*
 * Holds the image-to-video configuration as plain public fields: reference video lists, label
 * lists, gameplay videos, video effects and prices, including the two audio prices. Its only logic
 * is getReferenceVideoList, which picks one group out of referenceVideos. The nested TwoImage,
 * Scenery and Person types here are Serializable and separate from the Parcelable ones in
 * ImgToVideoConfigResultEntity.
 */
package com.privatro.libimgvideo.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImgToVideoConfigResultV4Entity {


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

    /**
     * 新模式5s的配乐配音算法价格
     */
    public int audio5s;
    /**
     * 新模式10s的配乐配音算法价格
     */
    public int audio10s;


    /**
     * Labeled template groups; getReferenceVideoList reads the group at index 1.
     */
    public List<ReferenceVideo> referenceVideos;


    public int selectPosition;
    /**
     * 多图标签
     */
    public List<TwoImage> twoImage;

    /**
     * 人物特效标签列表
     */
    public List<Person> person;


    public List<Scenery> scenery;


    public List<GamePlayVideoEntity> gameplayVideos;
    public List<GamePlayVideoEntity> attributionVideos;

    public List<InspirationListDTO> threePictures;


    /**
     * Serializable, so it can sit in an Intent or Bundle as a Serializable extra.
     */
    public static class TwoImage implements Serializable {

        /* v: 标签名
           k: 标签英文名 */
        public String v;
        public String k;

    }


    /**
     * getReferenceVideoList returns inspirationList of the second group, or a new empty list when
     * referenceVideos is null or holds fewer than two groups. For example, size 1 gives an empty
     * list. The chosen group's own list may still be null.
     */
    public static class ReferenceVideo {
        public String labelName;
        public List<InspirationListDTO> inspirationList;
    }

    /**
     * 参考视频列表中第二组的模版
     */
    public List<InspirationListDTO> getReferenceVideoList() {
        //数据按照顺序，数组第二个才是我要的。
        return referenceVideos != null && referenceVideos.size() > 1 ?
                referenceVideos.get(1).inspirationList : new ArrayList<>();
    }


    public static class Scenery implements Serializable {

        public String k;
        public String v;
    }

    public static class Person implements Serializable {

        public String k;
        public String v;
    }
}
