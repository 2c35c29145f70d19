package com.privatro.baselib.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

//背景音乐和语音二合一，区分就是audioType，1是背景音，2是语音
@Entity
public class BellaRioEntity {

    @Id(autoincrement = true) //主键ID
    public Long _id;

    public String type; //分类标签名
    public String audioType; //音频类型 1背景音；2人声音
    public String audioUrl; //音频链接
    public String briefIntroduction; //简短描述
    public String description; //音频描述
    public int duration; //声音时长，s单位
    public String icon; //封面
    public int id;
    public int isRecommend; //是否是推荐，不是推荐才会显示推荐，如果是背景音，显示推荐不推荐， 如果是语音，语音都是不推荐
    public boolean isPlay;//是否在播放中
    public String scriptContent; //音色文案
    public int status; //背景音下载状态 0未下载/未下载完；1已下载；2下载失败 音色是否下载状态 0未下载/未下载完；1已下载；2下载失败
    public String speechPitch=String.valueOf(1), speechEmotion = "", speechSpeed=String.valueOf(1);//语速 语调 情感 只对语音生效，背景音没有效果

    @Generated(hash = 1281512733)
    public BellaRioEntity(Long _id, String type, String audioType, String audioUrl, String briefIntroduction,
            String description, int duration, String icon, int id, int isRecommend, boolean isPlay,
            String scriptContent, int status, String speechPitch, String speechEmotion, String speechSpeed) {
        this._id = _id;
        this.type = type;
        this.audioType = audioType;
        this.audioUrl = audioUrl;
        this.briefIntroduction = briefIntroduction;
        this.description = description;
        this.duration = duration;
        this.icon = icon;
        this.id = id;
        this.isRecommend = isRecommend;
        this.isPlay = isPlay;
        this.scriptContent = scriptContent;
        this.status = status;
        this.speechPitch = speechPitch;
        this.speechEmotion = speechEmotion;
        this.speechSpeed = speechSpeed;
    }

    @Generated(hash = 1096872198)
    public BellaRioEntity() {
    }

    public String getAudioType() {
        return this.audioType;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public String getBriefIntroduction() {
        return this.briefIntroduction;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    public boolean getIsPlay() {
        return this.isPlay;
    }

    public int getIsRecommend() {
        return this.isRecommend;
    }

    public boolean getIsTagRecommend(){
        return isRecommend==1;
    }

    public String getScriptContent() {
        return this.scriptContent;
    }

    public String getSpeechEmotion() {
        return this.speechEmotion;
    }

    public String getSpeechPitch() {
        return this.speechPitch;
    }

    public String getSpeechSpeed() {
        return this.speechSpeed;
    }

    public int getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public Long get_id() {
        return this._id;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setScriptContent(String scriptContent) {
        this.scriptContent = scriptContent;
    }

    public void setSpeechEmotion(String speechEmotion) {
        this.speechEmotion = speechEmotion;
    }

    public void setSpeechPitch(String speechPitch) {
        this.speechPitch = speechPitch;
    }

    public void setSpeechSpeed(String speechSpeed) {
        this.speechSpeed = speechSpeed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
