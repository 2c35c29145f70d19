/*
 * Holds the state of one video-generation task: identifiers, script inputs, progress and timing
 * strings, output locations, storyboard data, retry and failure details, and several status codes.
 * Most members are public fields with pass-through getters and setters. Two methods derive values:
 * getIsFinished reports completion from videoUrl alone, and getVideoPathUrl prefers videoUrl over
 * videoPath. Because of this, setting videoUrl changes what both derived methods return,
 * regardless of the status, taskStatus and isOver fields.
 */
package com.privatro.baselib.entities;

import android.text.TextUtils;

public class TaskEntity {
    /**
     * Boxed and null until assigned; videoID is a primitive that defaults to 0.
     */
    public Long id;
    /**
     * 任务id
     */
    public long videoID;
    /**
     * 异步生成任务id
     */
    public String taskID;
    /**
     *  文案主题
     */
    public String scriptTheme;
    /**
     *  文案关键词，以空格分割
     */
    public String scriptMainKeywords;
    /**
     *  生成进度，-1为失败，30%，60%，100%
     */
    public String schedule;
    /**
     *  当前速度
     */
    public String speed;
    /**
     *  视频下载地址
     */
    public String videoUrl;
    /**
     *  视频时长，毫秒
     */
    public int videoDuration;
    /**
     *  视频是否展示
     */
    public boolean isLoad;
    /**
     *  视频首帧截图地址，供正在制作时使用
     */
    public String scheduleImgUrl;
    /**
     *  截帧时间，分镜时间间隔
     */
    public String intervalTime;
    /**
     *  更新时间，时间戳
     */
    public String updateTime;
    /**
     *  多维度分镜有几个
     */
    public int storyboardMaxSize;
    /**
     *  图片url列表，多维度分镜后的内容
     */
    public String storyboardImgListResps;
    /**
     *  标注当前视频是否已经结束
     */
    public String isOver;
    /**
     *  记录重试次数
     */
    public int retryNum;
    /**
     *  视频类型
     *  1：普通视频
     *  2：爆款视频
     */
    public int videoTypeId;
    /**
     *  是否需要增加关键帧率
     */
    public boolean slowDecimalPoint;
    /**
     *  是否修改分镜图片
     */
    public boolean isChangeStoryboardPic;
    /**
     *  修改的分镜
     */
    public String changeSorts;
    /**
     *  上传后返回给后台的文件所在路径
     */
    public String videoPath;
    /**
     *  视频生成任务状态
     */
    public int status;
    /**
     * 1,允许重试制作
     */
    public int canRetry;
    /**
     * 创作失败原因
     */
    public String failReason;
    /**
     *  任务状态
     */
    public int taskStatus;

    /**
     * Assigns all twenty-six fields in declaration order. Many neighbouring parameters share a
     * type, such as the run of Strings from taskID to videoUrl and the adjacent status and
     * canRetry ints. A swapped argument therefore still compiles, so keep call sites aligned with
     * this list.
     */
    public TaskEntity(Long id, long videoID, String taskID, String scriptTheme,
            String scriptMainKeywords, String schedule, String speed, String videoUrl,
            int videoDuration, boolean isLoad, String scheduleImgUrl,
            String intervalTime, String updateTime, int storyboardMaxSize,
            String storyboardImgListResps, String isOver, int retryNum,
            int videoTypeId, boolean slowDecimalPoint, boolean isChangeStoryboardPic,
            String changeSorts, String videoPath, int status, int canRetry,
            String failReason, int taskStatus) {
        this.id = id;
        this.videoID = videoID;
        this.taskID = taskID;
        this.scriptTheme = scriptTheme;
        this.scriptMainKeywords = scriptMainKeywords;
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
        this.videoPath = videoPath;
        this.status = status;
        this.canRetry = canRetry;
        this.failReason = failReason;
        this.taskStatus = taskStatus;
    }

    /**
     * Leaves every field at its Java default: strings null, numbers 0 and flags false. So
     * getIsFinished returns false and getVideoPathUrl returns null.
     */
    public TaskEntity() {
    }
    public String getScriptTheme() {
        return this.scriptTheme;
    }
    public void setScriptTheme(String scriptTheme) {
        this.scriptTheme = scriptTheme;
    }
    public String getSchedule() {
        return this.schedule;
    }
    /**
     * schedule is free text; nothing here converts it to a number or checks it against the
     * documented values.
     */
    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }
    public String getVideoUrl() {
        return this.videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public String getScriptMainKeywords() {
        return this.scriptMainKeywords;
    }
    public void setScriptMainKeywords(String scriptMainKeywords) {
        this.scriptMainKeywords = scriptMainKeywords;
    }
    public long getVideoID() {
        return this.videoID;
    }
    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }
    public String getTaskID() {
        return this.taskID;
    }
    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }
    public int getVideoDuration() {
        return this.videoDuration;
    }
    /**
     * Milliseconds per the field comment, held in an int, with no check on range or sign.
     */
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean getIsLoad() {
        return this.isLoad;
    }

    public void setIsLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScheduleImgUrl() {
        return this.scheduleImgUrl;
    }

    public void setScheduleImgUrl(String scheduleImgUrl) {
        this.scheduleImgUrl = scheduleImgUrl;
    }

    public String getIntervalTime() {
        return this.intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public int getStoryboardMaxSize() {
        return this.storyboardMaxSize;
    }
    public void setStoryboardMaxSize(int storyboardMaxSize) {
        this.storyboardMaxSize = storyboardMaxSize;
    }
    public String getStoryboardImgListResps() {
        return this.storyboardImgListResps;
    }
    public void setStoryboardImgListResps(String storyboardImgListResps) {
        // A single String, not a list; this class does not parse it or compare it with
        // storyboardMaxSize.
        this.storyboardImgListResps = storyboardImgListResps;
    }
    /**
     * Derived, not stored: true when videoUrl is neither null nor empty. TextUtils.isEmpty treats
     * null and "" alike, so videoUrl = "" counts as unfinished, while any other string, even a
     * single space, counts as finished. schedule, isOver and status are not consulted.
     */
    public boolean getIsFinished() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public String getIsOver() {
        return this.isOver;
    }

    /**
     * isOver is a String independent of getIsFinished, so setting it does not change the derived
     * completion check.
     */
    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }
    public int getRetryNum() {
        return this.retryNum;
    }
    /**
     * Stored as given; this class neither increments retryNum nor compares it with canRetry.
     */
    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }
    public int getVideoTypeId() {
        return this.videoTypeId;
    }
    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }
    public String getVideoPath() {
        return this.videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Returns videoUrl when it has text; otherwise it falls back to videoPath, which may itself be
     * null or empty. Example: videoUrl "" with videoPath "x.mp4" gives "x.mp4", and videoUrl
     * "y.mp4" gives "y.mp4" whatever videoPath holds.
     */
    public String getVideoPathUrl() {
        // Reads through the getters rather than the fields, so a subclass that overrides
        // getVideoUrl or getVideoPath changes the choice.
        if (TextUtils.isEmpty(getVideoUrl())) {
            return getVideoPath();
        } else {
            return getVideoUrl();
        }
    }
    public int getStatus() {
        return this.status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getCanRetry() {
        return this.canRetry;
    }
    /**
     * Only 1 is documented (retry allowed); any other value is stored unchanged.
     */
    public void setCanRetry(int canRetry) {
        this.canRetry = canRetry;
    }
    public String getFailReason() {
        return this.failReason;
    }
    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
    public int getTaskStatus() {
        return this.taskStatus;
    }
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
     //判断是否需要增加关键帧率
    public boolean getSlowDecimalPoint() {
        return this.slowDecimalPoint;
    }
    //设置是否需要增加关键帧率
    public void setSlowDecimalPoint(boolean slowDecimalPoint) {
        this.slowDecimalPoint = slowDecimalPoint;
    }
    public boolean getIsChangeStoryboardPic() {
        return this.isChangeStoryboardPic;
    }
    public void setIsChangeStoryboardPic(boolean isChangeStoryboardPic) {
        this.isChangeStoryboardPic = isChangeStoryboardPic;
    }
    public String getChangeSorts() {
        return this.changeSorts;
    }
    public void setChangeSorts(String changeSorts) {
        // changeSorts is kept as an opaque String. This class does not parse or validate it, and
        // does not tie it to isChangeStoryboardPic.
        this.changeSorts = changeSorts;
    }

}
