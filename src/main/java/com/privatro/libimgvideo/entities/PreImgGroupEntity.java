/*
 * One preview group: a combination id and its preview image paths.
 */
package com.privatro.libimgvideo.entities;

import java.io.Serializable;
import java.util.List;

public class PreImgGroupEntity implements Serializable {


    /**
     * 使用的组合id
     */
    public int sameId3;
    /**
     * 预览图片列表
     */
    public List<String> preImgList;
}
