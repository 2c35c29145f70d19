/*
 * Describes one selectable AI function by name, video URL and an int frameUrl value; each instance
 * starts selected, and setSelect changes that flag.
 */
package com.privatro.baselib.entities.guidetest1158;

public class AiSelectFuncEntity {
    public String funcName;
    public String videoUrl;
    public int frameUrl;
    public boolean isSelect = true;

    public AiSelectFuncEntity(String funcName, String videoUrl, int frameUrl) {
        this.funcName = funcName;
        this.videoUrl = videoUrl;
        this.frameUrl = frameUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
