/*
 * Keeps per-video storyboard progress: whether generation finished, the last chosen storyboard id,
 * two completion times, and strings for story time, place and image style. Each field has a plain
 * getter and setter, and the constructors mirror the fields. The class only carries data and
 * performs no checks or derivations.
 */
package com.privatro.baselib.entities;

public  class VideoExpandEntity {
    /**
     * A boxed Long that may be null before the record has an id. lastStoryboardID is a primitive
     * and defaults to 0.
     */
    public Long id;

    /**
     * 镜头表是否生成完成
     */
    public boolean storyboardFinish;

    /**
     * 最后选中的镜头表id
     */
    public long lastStoryboardID;

    /**
     * 分段生成镜头表结束的最后时间
     */
    public long storyboardFinishTime;

    /**
     * 镜头表图片检索完成时间
     */
    public long storyboardImgFinishTime;

    /**
     * 镜头表故事情节的时间背景
     */
    public String storyTime;
    /**
     * 镜头表故事情节的地理位置
     */
    public String storyLocation;

    /**
     * 图片风格
     */
    public String storyType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This boolean accessor uses the get prefix, as getStoryboardFinish, not isStoryboardFinish.
     */
    public boolean getStoryboardFinish() {
        return storyboardFinish;
    }

    public void setStoryboardFinish(boolean storyboardFinish) {
        this.storyboardFinish = storyboardFinish;
    }

    public long getLastStoryboardID() {
        return lastStoryboardID;
    }

    public void setLastStoryboardID(long lastStoryboardID) {
        this.lastStoryboardID = lastStoryboardID;
    }

    /**
     * Both times are raw longs that this class only stores. It never sets or compares them itself.
     */
    public long getStoryboardFinishTime() {
        return storyboardFinishTime;
    }

    public void setStoryboardFinishTime(long storyboardFinishTime) {
        this.storyboardFinishTime = storyboardFinishTime;
    }

    public long getStoryboardImgFinishTime() {
        return storyboardImgFinishTime;
    }

    public void setStoryboardImgFinishTime(long storyboardImgFinishTime) {
        this.storyboardImgFinishTime = storyboardImgFinishTime;
    }

    public String getStoryTime() {
        return storyTime;
    }

    public void setStoryTime(String storyTime) {
        this.storyTime = storyTime;
    }

    public String getStoryLocation() {
        return storyLocation;
    }

    public void setStoryLocation(String storyLocation) {
        this.storyLocation = storyLocation;
    }

    public String getStoryType(){
        return  storyType;
    }

    public void setStoryType(String storyType){
        this.storyType = storyType;
    }

    /**
     * Arguments follow field order. storyTime, storyLocation and storyType are adjacent Strings,
     * so swapping two of them compiles without error.
     */
    public VideoExpandEntity(Long id, boolean storyboardFinish, long lastStoryboardID, long storyboardFinishTime, long storyboardImgFinishTime, String storyTime, String storyLocation , String storyType) {
        this.id = id;
        this.storyboardFinish = storyboardFinish;
        this.lastStoryboardID = lastStoryboardID;
        this.storyboardFinishTime = storyboardFinishTime;
        this.storyboardImgFinishTime = storyboardImgFinishTime;
        this.storyTime = storyTime;
        this.storyLocation = storyLocation;
        this.storyType = storyType;
    }

    /**
     * Leaves storyboardFinish false, the numeric fields 0 and the strings null.
     */
    public VideoExpandEntity() {
    }
}
