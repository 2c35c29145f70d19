/*
 * Records one modification task against a single storyboard of a video: the video and shot it
 * targets (videoId, storyboardSort), the task identifiers involved, flags for validity and
 * adoption, and integer codes for request and modify type. Fields are public and paired with plain
 * getters and setters that do no validation. Any int is accepted for requestType, although only 1
 * and 2 are documented.
 */
package com.privatro.baselib.entities;

/**
 * 分镜修改的内容
 */
public class StoryboardModifyTaskEntity {
    /**
     * Boxed and null until assigned; videoId below is a primitive and defaults to 0.
     */
    public Long id;
    public long videoId;
    /**
     * 任务id
     */
    public String taskId;
    /**
     * 分镜排序
     */
    public int storyboardSort;
    /**
     * 是否有效
     */
    public boolean isValid;
    /**
     * 是否采用
     */
    public boolean isAdopt;
    /**
     * 后台返回的修改记录id
     */
    public String backTaskId;
    /**
     * 决定是判定还是修改指令
     * 1，判定
     * 2，我要修改
     */
    public int requestType;
    /**
     * 修改类型
     */
    public int modifyType;

    /**
     * 视频任务id
     */
    public String videoTaskId;
    /**
     * Takes all ten fields in declaration order. Several parameters share a type (three Strings,
     * three ints, two booleans), so a swapped argument still compiles; match this order exactly.
     */
    public StoryboardModifyTaskEntity(Long id, long videoId, String taskId,
            int storyboardSort, boolean isValid, boolean isAdopt, String backTaskId,
            int requestType, int modifyType, String videoTaskId) {
        this.id = id;
        this.videoId = videoId;
        this.taskId = taskId;
        this.storyboardSort = storyboardSort;
        this.isValid = isValid;
        this.isAdopt = isAdopt;
        this.backTaskId = backTaskId;
        this.requestType = requestType;
        this.modifyType = modifyType;
        this.videoTaskId = videoTaskId;
    }
    /**
     * Leaves the three task ids null, both flags false and every number 0, so requestType starts
     * outside the documented 1 and 2.
     */
    public StoryboardModifyTaskEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getVideoId() {
        return this.videoId;
    }
    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
    public String getTaskId() {
        return this.taskId;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public int getStoryboardSort() {
        return this.storyboardSort;
    }
    public void setStoryboardSort(int storyboardSort) {
        this.storyboardSort = storyboardSort;
    }
    public boolean getIsValid() {
        return this.isValid;
    }
    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }
    public boolean getIsAdopt() {
        return this.isAdopt;
    }
    public void setIsAdopt(boolean isAdopt) {
        this.isAdopt = isAdopt;
    }
    public String getBackTaskId() {
        return this.backTaskId;
    }
    public void setBackTaskId(String backTaskId) {
        this.backTaskId = backTaskId;
    }
    public int getRequestType() {
        return this.requestType;
    }
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
    public int getModifyType() {
        return this.modifyType;
    }
    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }
    public String getVideoTaskId() {
        return this.videoTaskId;
    }
    public void setVideoTaskId(String videoTaskId) {
        this.videoTaskId = videoTaskId;
    }

   
}
