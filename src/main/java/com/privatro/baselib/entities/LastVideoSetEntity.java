/*
 * Stores the last mixing settings as plain fields, and the accessors only read and write without
 * validation. Several public fields, such as the voice, caption, color and mix fields, have no
 * accessors at all. Defaults: voiceId is -1, voiceSpeed is "1", both mix tags are "-1", the other
 * ints are 0 and the other strings are null.
 */
package com.privatro.baselib.entities;

/**
 * 智能视频混剪最后一次配置项详情
 */
public class LastVideoSetEntity {
    public String captionConfigContent;//字幕配置内容
    private int videoStyle;//视频风格
    /**
     * Held as an int, not a boolean, so any integer value can be stored.
     */
    private int isAbbreviated;//是否压缩
    private int subtitlePosition;//字幕位置
    private int subtitleSize;//字幕大小
    private int videoSize;//视频大小
    private int bgmId;//背景音乐
    /**
     * Starts at -1, unlike the other ints in this class, which start at 0.
     */
    public int voiceId = -1;//配音
    public String voiceSpeed = String.valueOf(1);//语速

    public int captionStyleId;//字幕样式

    public String fontColor;//字体颜色
    public String borderColor;//边框颜色

    /**
     * Both tags are strings holding "-1" by default, built with String.valueOf rather than written
     * as literals.
     */
    public String mixTag1 = String.valueOf(-1);//视频可能用的标签
    public String mixTag2 = String.valueOf(-1);//视频可能用的标签
    public int mixVoiceId;//视频可能配音ID


    public int getBgmId() {
        return bgmId;
    }

    public int getIsAbbreviated() {
        return isAbbreviated;
    }

    public int getSubtitlePosition() {
        return subtitlePosition;
    }

    public int getSubtitleSize() {
        return subtitleSize;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setBgmId(int bgmId) {
        this.bgmId = bgmId;
    }

    public void setIsAbbreviated(int isAbbreviated) {
        this.isAbbreviated = isAbbreviated;
    }

    public void setSubtitlePosition(int subtitlePosition) {
        this.subtitlePosition = subtitlePosition;
    }

    public void setSubtitleSize(int subtitleSize) {
        this.subtitleSize = subtitleSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }
}
