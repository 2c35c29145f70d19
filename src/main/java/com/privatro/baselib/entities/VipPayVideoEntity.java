/*
 * Holds an optional tab name, a drawable resource id and a video url.
 */
package com.privatro.baselib.entities;

public class VipPayVideoEntity {
    public String tabName;
    public int imgDrawableRes;
    public String videoUrl;

    /**
     * tabName stays null when this constructor is used.
     */
    public VipPayVideoEntity(int imgDrawableRes, String videoUrl) {
        this.imgDrawableRes = imgDrawableRes;
        this.videoUrl = videoUrl;
    }

    public VipPayVideoEntity(String tabName, int imgDrawableRes, String videoUrl) {
        this.tabName = tabName;
        this.imgDrawableRes = imgDrawableRes;
        this.videoUrl = videoUrl;
    }
}
