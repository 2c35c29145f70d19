/*
 * Holds one video-generation task record: identifiers, script text, progress and speed strings,
 * storyboard settings, retry data, the result's location and status codes. Every field is public
 * and also has a plain getter and setter, so callers can use either. The full constructor fills
 * the fields in declaration order, and the no-argument one leaves Java defaults. The only derived
 * reads are these: getVideoPathUrl picks between the remote address and a local path, the getIs*
 * predicates map the numeric status, and getIsFinished checks only whether a video address is
 * present.
 */
package com.privatro.baselib.entities;

import android.text.TextUtils;

public class TrailerTaskEntity {

    /**
     * This is a boxed Long, so an unsaved record can hold null here. videoID is a primitive long
     * and defaults to 0.
     */
    public Long id;

    /**
     * 视频id
     */
    public long videoID;

    /**
     * 视频任务id
     */
    public String taskID;

    /**
     * 脚本标题
     */
    public String scriptTitle;

    /**
     * 视频脚本内容
     */
    public String scriptContent;

    /**
     * 视频制作进度
     */
    public String schedule;

    /**
     * 速度
     */
    public String speed;

    /**
     * 视频地址
     */
    public String videoUrl;

    /**
     * 视频时长
     */
    public int videoDuration;

    /**
     * 是否已加载
     */
    public boolean isLoad;

    /**
     * 视频封面
     */
    public String scheduleImgUrl;

    /**
     * 镜头表检索间隔
     */
    public String intervalTime;

    /**
     * 更新时间
     */
    public String updateTime;

    /**
     * 镜头表最大选择数
     */
    public int storyboardMaxSize;

    /**
     * 镜头表内容
     */
    public String storyboardImgListResps;

    /**
     * 是否下载成功
     */
    public String isOver;

    /**
     * 剩余重试次数
     */
    public int retryNum;

    /**
     * 视频类型id
     */
    public int videoTypeId;

    /**
     * 声音处理
     */
    public boolean slowDecimalPoint;
    /**
     * On the no-argument constructor this defaults to false. Its accessors keep the Is prefix, as
     * in getIsChangeStoryboardPic.
     */
    public boolean isChangeStoryboardPic;
    /**
     * Stored as one String rather than a collection, and this class never parses it.
     */
    public String changeSorts;

    /**
     * Local fallback for the video: getVideoPathUrl returns this only when videoUrl is null or
     * empty.
     */
    public String videoPath;

    /**
     * 0生成中 1失败 2成功
     *
     */
    public int status;

    /**
     * 是否可以重试
     *
     */
    public int canRetry;

    /**
     * 失败原因
     *
     */
    public String failReason;

    /**
     * 任务状态
     *
     */
    public int taskStatus;

    /**
     * Picks the playable location and prefers the remote address. TextUtils.isEmpty treats both
     * null and "" as empty, so a null videoUrl yields videoPath, and videoUrl "" with videoPath
     * "/a.mp4" yields "/a.mp4". A non-empty videoUrl wins even when videoPath is set. If both are
     * empty, the result is whatever videoPath holds, possibly null.
     */
    public String getVideoPathUrl() {
        if(TextUtils.isEmpty(getVideoUrl()))
            return getVideoPath();
        return getVideoUrl();
    }

    /**
     * Arguments map one-to-one onto fields in declaration order. Neighbouring parameters often
     * share a type, such as the String run from taskID to speed, so a swapped pair still compiles.
     */
    public TrailerTaskEntity(Long id, long videoID, String taskID, String scriptTitle, String scriptContent, String schedule, String speed, String videoUrl, int videoDuration, boolean isLoad, String scheduleImgUrl, String intervalTime, String updateTime, int storyboardMaxSize, String storyboardImgListResps, String isOver, int retryNum, int videoTypeId, boolean slowDecimalPoint, boolean isChangeStoryboardPic, String changeSorts,String videoPath, int status, int canRetry, String failReason, int taskStatus) {
        this.id = id;
        this.videoID = videoID;
        this.taskID = taskID;
        this.scriptTitle = scriptTitle;
        this.scriptContent = scriptContent;
        this.schedule = schedule;
        this.speed = speed;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.isLoad = isLoad;
        this.scheduleImgUrl = scheduleImgUrl;
        this.intervalTime = intervalTime;
        this.updateTime = updateTime;
        this.storyboardMaxSize = storyboardMaxSize;
        this.storyboardImgListResps = storyboardImgListResps;
        this.isOver = isOver;
        this.retryNum = retryNum;
        this.videoTypeId = videoTypeId;
        this.slowDecimalPoint = slowDecimalPoint;
        this.isChangeStoryboardPic = isChangeStoryboardPic;
        this.changeSorts = changeSorts;
        this.videoPath =videoPath;
        this.status =status;
        this.canRetry =canRetry;
        this.failReason =failReason;
        this.taskStatus =taskStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVideoID() {
        return videoID;
    }

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getScriptTitle() {
        return scriptTitle;
    }

    public void setScriptTitle(String scriptTitle) {
        this.scriptTitle = scriptTitle;
    }

    public String getScriptContent() {
        return scriptContent;
    }

    public void setScriptContent(String scriptContent) {
        this.scriptContent = scriptContent;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * Returns the primitive flag directly, so an entity built without arguments reports false.
     */
    public boolean getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(boolean load) {
        isLoad = load;
    }

    public String getScheduleImgUrl() {
        return scheduleImgUrl;
    }

    public void setScheduleImgUrl(String scheduleImgUrl) {
        this.scheduleImgUrl = scheduleImgUrl;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStoryboardMaxSize() {
        return storyboardMaxSize;
    }

    public void setStoryboardMaxSize(int storyboardMaxSize) {
        this.storyboardMaxSize = storyboardMaxSize;
    }

    public String getStoryboardImgListResps() {
        return storyboardImgListResps;
    }

    public void setStoryboardImgListResps(String storyboardImgListResps) {
        this.storyboardImgListResps = storyboardImgListResps;
    }

    /**
     * Returns a String, not a boolean, so callers compare text. The result is null when the field
     * was never set.
     */
    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String over) {
        isOver = over;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public int getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public boolean getSlowDecimalPoint() {
        return slowDecimalPoint;
    }

    public void setSlowDecimalPoint(boolean slowDecimalPoint) {
        this.slowDecimalPoint = slowDecimalPoint;
    }

    /**
     * Leaves reference fields null and numeric fields 0. status therefore reads 0, so getIsBorn is
     * true on a fresh instance.
     */
    public TrailerTaskEntity() {
    }

    public boolean getIsChangeStoryboardPic() {
        return isChangeStoryboardPic;
    }

    public void setIsChangeStoryboardPic(boolean changeStoryboardPic) {
        isChangeStoryboardPic = changeStoryboardPic;
    }

    public String getChangeSorts() {
        return changeSorts;
    }

    public void setChangeSorts(String changeSorts) {
        this.changeSorts = changeSorts;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanRetry() {
        return canRetry;
    }

    public void setCanRetry(int canRetry) {
        this.canRetry = canRetry;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    /**
     * Kept separate from status: the getIs* predicates below read only status, never taskStatus.
     */
    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * Only the codes 0, 1 and 2 are covered by getIsBorn, getIsFailed and getIsSuccess. Any other
     * value, such as 3, makes all three false.
     */
    public boolean getIsBorn(){
        return status == 0;
    }
    public boolean getIsFailed(){
        return status == 1;
    }
    public boolean getIsSuccess(){
        return status == 2;
    }

    /**
     * Depends only on videoUrl being non-empty, not on status, so a task can report finished while
     * status is still 0. A local videoPath alone does not count as finished.
     */
    public  boolean getIsFinished(){
        return !TextUtils.isEmpty(videoUrl);
    }
}
