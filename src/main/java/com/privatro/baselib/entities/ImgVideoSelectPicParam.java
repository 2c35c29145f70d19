package com.privatro.baselib.entities;

/**
 * Image selection options: a crop switch and a pelleTorType id, defaulting to false and 0.
 */
public class ImgVideoSelectPicParam {
    public boolean isCrop;//是否开启裁剪
    public int pelleTorTypeId;//pelleTorType类型id
}
