/*
 * Holds the size name and style id for creating a short drama, set together by its one constructor
 * and serializable.
 */
package com.privatro.baselib.entities.aishortdrama;

import java.io.Serializable;

/**
 * 创建短剧参数
 * */
public class ShortDramaParamEnity implements Serializable {
    public String sizeName;
    public int styleId;
    public ShortDramaParamEnity(String sizeName,int styleId){
        this.sizeName = sizeName;
        this.styleId = styleId;
    }
}
