/*
 * State of the make-video button, set once through the constructor and Serializable so it can be
 * passed as an extra.
 */
package com.privatro.libimgvideo.entities;

import java.io.Serializable;

public class MakeVideoBtnBean implements Serializable {

    /**
     * 按钮颜色的开关
     */
    public boolean enabled;
    /**
     * 是否是多图流程
     */
    public boolean dsMode;
    /**
     * 多图的类型 1:新多图（2，3） 2：旧的多图（）
     */
    public int videoType;

    public MakeVideoBtnBean(boolean enabled, boolean dsMode, int videoType) {
        this.enabled = enabled;
        this.dsMode = dsMode;
        this.videoType = videoType;
    }
}
