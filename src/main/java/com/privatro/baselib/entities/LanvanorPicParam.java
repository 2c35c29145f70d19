/*
 * Carries the values for one picture task as a mutable holder. Every field is public, and each
 * getter or setter only reads or writes one field, with no checks, defaults or derived values.
 * Until they are set, fields keep Java defaults: 0 for numbers, false for the flag, and null for
 * the strings and the callback. Callers must therefore check the strings and the callback for null
 * before use.
 */
package com.privatro.baselib.entities;

import com.privatro.baselib.net.Contact;

//生图临时参数
public class LanvanorPicParam {
    public long bornPicId;
    public long time;//时间
    public long videoID;//视频id
    public long storyboardID;//分镜id
    public String talkId;//识别码
    public String fileName;//分镜名字
    public int status;//状态
    public int sort;//分镜sort
    public String keyword;
    public String msg;
    /**
     * Starts at 0, and nothing in this class increments, caps or resets it.
     */
    public int retryNum;
    /**
     * The accessors for this flag are isRequest() and setRequest(boolean), so the setter name
     * drops the "is" prefix that the field keeps.
     */
    public boolean isRequest;

    public long getBornPicId() {
        return bornPicId;
    }

    public String getCnPrompt() {
        return cnPrompt;
    }

    public String getFileName() {
        return fileName;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMirrorDescription() {
        return mirrorDescription;
    }

    public String getMirrorDescriptionEN() {
        return mirrorDescriptionEN;
    }

    public String getMsg() {
        return msg;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public Contact.PicBornSinglePicCallBack getSinglePicCallBack() {
        return singlePicCallBack;
    }

    public int getSort() {
        return sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public long getStoryboardID() {
        return storyboardID;
    }

    public String getTalkId() {
        return talkId;
    }

    public long getTime() {
        return time;
    }

    public long getVideoID() {
        return videoID;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setBornPicId(long bornPicId) {
        this.bornPicId = bornPicId;
    }

    public void setCnPrompt(String cnPrompt) {
        this.cnPrompt = cnPrompt;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMirrorDescription(String mirrorDescription) {
        this.mirrorDescription = mirrorDescription;
    }

    public void setMirrorDescriptionEN(String mirrorDescriptionEN) {
        this.mirrorDescriptionEN = mirrorDescriptionEN;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public void setSinglePicCallBack(Contact.PicBornSinglePicCallBack singlePicCallBack) {
        this.singlePicCallBack = singlePicCallBack;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoryboardID(long storyboardID) {
        this.storyboardID = storyboardID;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    /**
     * Kept apart from time above: neither setter reads or updates the other, so the two values can
     * differ freely.
     */
    public long startTime;

    /**
     * These three prompt and description strings have plain accessors like the fields above and
     * start as null.
     */
    public String cnPrompt;
    public String mirrorDescription;
    public String mirrorDescriptionEN;

    /**
     * Only held by reference here; this class never invokes it, and it stays null until
     * setSinglePicCallBack is called.
     */
    public Contact.PicBornSinglePicCallBack singlePicCallBack;//单个图片
}
