/*
 * Button model whose label comes from its flags: the no-extend button always shows its fixed
 * label. Any other button shows the change label only when it is selected and the stored extend
 * value for its videoStyle is positive, and the choose label otherwise.
 */
package com.privatro.libaishortdrama.entities;

import com.privatro.baselib.utils.SpConfig;

public class ExtendVideoStyleBtnEntity {

    private String name;
    public boolean isNoExtend;

    private int videoStyle;
    public boolean isSelect;

    public ExtendVideoStyleBtnEntity(boolean isNoExtend,  int videoStyle,boolean isSelect){
        this.isNoExtend = isNoExtend;
        this.videoStyle = videoStyle;
        this.isSelect = isSelect;
    }

    public String getName() {
        if (isNoExtend){
            return "不继承";
        }
        // Selection alone is not enough; a stored value of 0 or less still gives the choose label.
        if (isSelect && SpConfig.getShortDramaExtendData(videoStyle) > 0){
            return "更换风格";
        }
        return "选择风格";
    }

    public int getVideoStyle() {
        return videoStyle;
    }
}
