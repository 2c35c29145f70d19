/*
 * Holds the mutable state of one picture-generation task, and is passed between the steps that
 * build prompts, request images and retry. It carries Chinese and English prompts, keywords,
 * storyboard and video ids, retry counters, timing values, and a chat history used to create the
 * prompt. The single-picture callback is not kept per instance: its getter and setter read and
 * write the static UserManage.picBornSinglePicCallBack. So a callback set through one instance is
 * the one that every instance returns. Most fields are public and are also read directly, next to
 * the get/set pairs.
 */
package com.privatro.baselib.entities;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;

import java.util.List;

public class PicPikParam {
    /*图生图参数*/
    public long bornPicId;// 生成的图片ID
    public String cnPrompt;// 中文提示词
    public String enPrompt;// 英文提示词
    public int status; //本地记录状态
    public int sort; //下标
    /**
     * Counts retries of the individual request; the task-level count is kept apart in
     * retryTaskNum.
     */
    public int retryNum; //重试次数
    public int retryTaskNum; //任务重试次数
    public String keyword; //关键字
    /**
     * Stored independently of keyword; nothing here keeps the two consistent.
     */
    public List<String> keywordList; //关键字列表
    public String fileName; // 图片名称
    /**
     * Read through isRequest() and written through setRequest(), not the field name.
     */
    public boolean isRequest; //是否已请求
    public long storyboardID; //分镜ID
    public long videoID; //视频ID
    public String mirrorDescription; // 中文分镜描述
    public String mirrorDescriptionEN; // 英文分镜描述

    public int getRetryNum() {
        return retryNum;
    }

    public int getRetryTaskNum() {
        return retryTaskNum;
    }

    public int getSort() {
        return sort;
    }

    public long getStoryboardID() {
        return storyboardID;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public void setRetryTaskNum(int retryTaskNum) {
        this.retryTaskNum = retryTaskNum;
    }

    public long getVideoID() {
        return videoID;
    }

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getBornPicId() {
        return bornPicId;
    }

    public void setBornPicId(long bornPicId) {
        this.bornPicId = bornPicId;
    }


    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    public String getCnPrompt() {
        return cnPrompt;
    }

    public String getEnPrompt() {
        return enPrompt;
    }

    public int getStatus() {
        return status;
    }

    public String getMirrorDescription() {
        return mirrorDescription;
    }

    /**
     * Returns the shared static callback, so the last setSinglePicCallBack call on any instance
     * decides what every instance returns.
     */
    public Contact.PicBornSinglePicCallBack getSinglePicCallBack() {
        return UserManage.picBornSinglePicCallBack;
    }

    public String getFileName() {
        return fileName;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCreatePromptCommand() {
        return createPromptCommand;
    }

    public String getMsg() {
        return msg;
    }

    public String getTalkId() {
        return talkId;
    }

    public String createPromptCommand;
    public List<AiBaiduChatMessage> chatList;
    /**
     * Timeout length used when refreshing the task, separate from startTime.
     */
    public long time;//更新超时时长
    public String talkId;
    public String msg;
    /**
     * Never assigned by setSinglePicCallBack and not read by getSinglePicCallBack; both go through
     * UserManage.picBornSinglePicCallBack.
     */
    public Contact.PicBornSinglePicCallBack singlePicCallBack;

    public List<String> getKeywordList() {
        return keywordList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getChatList.
     */
    public void setChatList(List<AiBaiduChatMessage> chatList) {
        this.chatList = chatList;
    }

    /**
     * The only private field, so it can be reached only through getStartTime and setStartTime.
     */
    private long startTime;//开始时间

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public void setCnPrompt(String cnPrompt) {
        this.cnPrompt = cnPrompt;
    }

    public void setEnPrompt(String enPrompt) {
        this.enPrompt = enPrompt;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setMirrorDescription(String mirrorDescription) {
        this.mirrorDescription = mirrorDescription;
    }

    public long getTime() {
        return time;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCreatePromptCommand(String createPromptCommand) {
        this.createPromptCommand = createPromptCommand;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Writes the static field in UserManage rather than this object. This replaces the callback
     * for all other PicPikParam instances too.
     */
    public void setSinglePicCallBack(Contact.PicBornSinglePicCallBack singlePicCallBack) {
        UserManage.picBornSinglePicCallBack = singlePicCallBack;
    }

    public void setStoryboardID(long storyboardID) {
        this.storyboardID = storyboardID;
    }

    public List<AiBaiduChatMessage> getChatList() {
        return chatList;
    }
}
