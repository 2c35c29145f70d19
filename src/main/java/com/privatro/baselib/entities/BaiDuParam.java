/*
 * Plain holder for the state of one request run: the message list sent, a requestEnd flag,
 * separate retry counters for the request and for JSON, the latest reply time, the accumulated
 * backContent and a list of BoardJsonBean index ranges. It also carries a video id and the debug
 * and continue flags. Callers change it through the setters as the run goes on; nothing here
 * enforces an order of calls.
 */
package com.privatro.baselib.entities;

import java.util.ArrayList;
import java.util.List;

public class BaiDuParam {
    private List<AiBaiduChatMessage> storyContentList;
    private  boolean requestEnd;
//    总目录
    private String systemType;
    /**
     * Two independent counters, both starting at 0; updating one does not touch the other.
     */
    private int retryNum,jsonRetryNum;
    private long ai_back_lastest_time;
    /**
     * boardJsonList and backContent start as an empty list and an empty string, so their getters
     * return non-null values before any setter runs, while storyContentList and systemType start
     * as null.
     */
    private List<BoardJsonBean> boardJsonList = new ArrayList<>();
    private String backContent = "";
    private long retryTime;
    private long videoID;
    private boolean isDebugTest;

    public long getAi_back_lastest_time() {
        return ai_back_lastest_time;
    }
    public String getBackContent() {
        return backContent;
    }
    public List<BoardJsonBean> getBoardJsonList() {
        return boardJsonList;
    }
    public int getJsonRetryNum() {
        return jsonRetryNum;
    }
    public int getRetryNum() {
        return retryNum;
    }
    public long getRetryTime() {
        return retryTime;
    }
    public List<AiBaiduChatMessage> getStoryContentList() {
        return storyContentList;
    }
    public String getSystemType() {
        return systemType;
    }
    public long getVideoID() {
        return videoID;
    }
    public boolean isDebugTest() {
        return isDebugTest;
    }
    public boolean isFromContinue() {
        return fromContinue;
    }
    public boolean isRequestEnd() {
        return requestEnd;
    }
    public void setAi_back_lastest_time(long ai_back_lastest_time) {
        this.ai_back_lastest_time = ai_back_lastest_time;
    }
    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }
    public void setBoardJsonList(List<BoardJsonBean> boardJsonList) {
        this.boardJsonList = boardJsonList;
    }
    public void setDebugTest(boolean debugTest) {
        isDebugTest = debugTest;
    }
    public void setFromContinue(boolean fromContinue) {
        this.fromContinue = fromContinue;
    }
    public void setJsonRetryNum(int jsonRetryNum) {
        this.jsonRetryNum = jsonRetryNum;
    }
    public void setRequestEnd(boolean requestEnd) {
        this.requestEnd = requestEnd;
    }
    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }
    public void setRetryTime(long retryTime) {
        this.retryTime = retryTime;
    }
    public void setStoryContentList(List<AiBaiduChatMessage> storyContentList) {
        this.storyContentList = storyContentList;
    }
    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }
    /**
     * Declared after the methods that use it, which Java allows for fields; isFromContinue returns
     * false until setFromContinue is called.
     */
    private boolean fromContinue;
}
