/*
 * Holds the last saved trailer settings: subtitles, size, music, voice, speech options, caption
 * style, script text and a list of selected items. The selection list is created lazily by
 * getTrailerSelectList, and every list method here except setTrailerSelectList, resetSelectList
 * and the JSON log goes through that getter. Two checks walk the list: one asks whether every item
 * has had its warning check run, the other whether the checked image and video items passed. The
 * video-size helpers turn the numeric size id into booleans. setAiIdeaContent also raises the
 * isQuataVik flag.
 */
package com.privatro.baselib.entities;

import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.net.DataService;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频预告最后一次配置项详情
 */
public class LastTrailerSetEntity {
    public String captionConfigContent;//字幕配置内容
    private int subtitlePosition;//字幕位置
    private int subtitleSize;//字幕大小
    /**
     * Only 1, 2 and 3 are recognised by the getIsVideoSize helpers; any other value, including the
     * default 0, makes all three return false.
     */
    private int videoSizeId;//视频大小（1,9:16 | 2,16:9 | 3,1:1）

    private int bgmId;//背景音乐
    /**
     * The speech values below start as the strings "1" built with String.valueOf, while voiceId
     * starts at 0 and speechEmotion at "".
     */
    public int voiceId = 0;//配音
    private String bgmName;//背景音乐
    private String voiceName;//配音名称
    public String speechEmotion = "";//情感
    public String speechPitch = String.valueOf(1);//语音音调
    public String speechSpeed = String.valueOf(1);//语音速度

    public int captionStyleId;//字幕样式

    public String fontColor;//字体颜色
    public String borderColor;//边框颜色


    /**
     * Turned on by setAiIdeaContent; nothing in this class sets it back to false.
     */
    public boolean isQuataVik;//是否是智能分析

    private String aiIdeaContent;//智能分析文案

    private String trailerScript;//输入文案
    /**
     * Public and may be null; reading through getTrailerSelectList replaces null with a new empty
     * ArrayList, but setTrailerSelectList can store null again.
     */
    public List<MelteFenSelectEntity> trailerSelectList;

    /**
     * Appends every element of the argument to the lazily created list; a null argument makes
     * ArrayList.addAll throw NullPointerException.
     */
    public void addTrailerSelectList(List<MelteFenSelectEntity> trailerSelectList1) {
        getTrailerSelectList().addAll(trailerSelectList1);
    }

    /**
     * Never returns null: a null value is replaced by "" and stored, so later reads return that
     * same empty string.
     */
    public String getAiIdeaContent() {
        if (aiIdeaContent == null) aiIdeaContent = "";
        return aiIdeaContent;
    }

    public int getBgmId() {
        return bgmId;
    }

    public String getBgmName() {
        return bgmName;
    }

    /**
     * Image items pass when picUrlEntity.isPass is true, and video items pass when
     * frameCheckUrlEntity.allPass is true. Items of neither type are skipped, and an empty list
     * returns true. The loop stops at the first failure: for [image passed, video failed, image
     * failed] it returns false after the second item.
     */
    public boolean getIsAllSelectPassWarn() {
        boolean allPass = true;
        for (MelteFenSelectEntity melteFenSelectEntity : getTrailerSelectList()) {
            if (melteFenSelectEntity.getIsImageType()) {
                if (!melteFenSelectEntity.picUrlEntity.isPass) {
                    allPass = false;
                    break;
                }
            } else if (melteFenSelectEntity.getIsVideoType()) {
                if (!melteFenSelectEntity.frameCheckUrlEntity.allPass) {
                    allPass = false;
                    break;
                }
            }
        }
        return allPass;
    }

    /**
     * This reads the list through getTrailerSelectList, so a null list is created and returns
     * true. An empty list returns true. The loop stops at the
     * first item whose check has not run.
     */
    public boolean getIsHadAllSelectWarnChecked() {
        boolean isAllSelectCheck = true;
        // Serializes the field directly, so when the list is still null Gson writes "null" before
        // getTrailerSelectList creates the empty list.
        Logger2.log("json = " + DataService.getGson().toJson(trailerSelectList));
        for (MelteFenSelectEntity melteFenSelectEntity : getTrailerSelectList()) {
            boolean isHadPicWarnChecked = melteFenSelectEntity.isHadPicWarnChecked();
            Logger2.log("是否所有都执行 id = " + melteFenSelectEntity.id);
            Logger2.log("是否所有都执行 合规校验了 = " + isHadPicWarnChecked);
            if (!isHadPicWarnChecked) {
                isAllSelectCheck = false;
                break;
            }
        }
        return isAllSelectCheck;
    }

    /**
     * Maps size id 3 to true here, id 2 in getIsVideoSize169 and id 1 in getIsVideoSize916.
     */
    public boolean getIsVideoSize11() {
        return videoSizeId == 3;
    }

    public boolean getIsVideoSize169() {
        return videoSizeId == 2;
    }

    public boolean getIsVideoSize916() {
        return videoSizeId == 1;
    }

    public int getSubtitlePosition() {
        return subtitlePosition;
    }

    public int getSubtitleSize() {
        return subtitleSize;
    }

    public String getTrailerScript() {
        return trailerScript;
    }

    public List<MelteFenSelectEntity> getTrailerSelectList() {
        if (trailerSelectList == null) trailerSelectList = new ArrayList<>();
        return trailerSelectList;
    }

    public int getVideoSizeId() {
        return videoSizeId;
    }

    public int getVoiceId() {
        return voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    /**
     * List.remove(Object) removes the first element that equals the argument; its boolean result
     * is ignored, so a missing item is a silent no-op.
     */
    public void removeSelect(MelteFenSelectEntity trailerSelectEntity) {
        getTrailerSelectList().remove(trailerSelectEntity);
    }

    /**
     * Replaces the list with a new one instead of clearing it, so code still holding the old list
     * keeps its items.
     */
    public void resetSelectList() {
        trailerSelectList = new ArrayList<>();
    }


    /**
     * Sets the flag even when the content is null or empty.
     */
    public void setAiIdeaContent(String aiIdeaContent) {
        this.aiIdeaContent = aiIdeaContent;
        isQuataVik = true;
    }

    public void setBgmId(int bgmId) {
        this.bgmId = bgmId;
    }

    public void setBgmName(String bgmName) {
        this.bgmName = bgmName;
    }

    public void setSubtitlePosition(int subtitlePosition) {
        this.subtitlePosition = subtitlePosition;
    }

    public void setSubtitleSize(int subtitleSize) {
        this.subtitleSize = subtitleSize;
    }

    public void setTrailerScript(String trailerScript) {
        this.trailerScript = trailerScript;
    }

    /**
     * Stores the caller's list by reference, so later add and remove calls here change that same
     * list.
     */
    public void setTrailerSelectList(List<MelteFenSelectEntity> trailerSelectList) {
        this.trailerSelectList = trailerSelectList;
    }

    public void setVideoSizeId(int videoSizeId) {
        this.videoSizeId = videoSizeId;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    /**
     * Leaves out aiIdeaContent, trailerScript and trailerSelectList.
     */
    public String toJavaString() {
        return "LastTrailerSetEntity{" +
            "captionConfigContent='" + captionConfigContent + '\'' +
            ", subtitlePosition=" + subtitlePosition +
            ", subtitleSize=" + subtitleSize +
            ", videoSizeId=" + videoSizeId +
            ", bgmId=" + bgmId +
            ", voiceId=" + voiceId +
            ", bgmName='" + bgmName + '\'' +
            ", voiceName='" + voiceName + '\'' +
            ", speechEmotion='" + speechEmotion + '\'' +
            ", speechPitch='" + speechPitch + '\'' +
            ", speechSpeed='" + speechSpeed + '\'' +
            ", captionStyleId=" + captionStyleId +
            ", fontColor='" + fontColor + '\'' +
            ", borderColor='" + borderColor + '\'' +
            ", isQuataVik=" + isQuataVik +
            '}';
    }
}
