/*
 * Carries the progress state of a video task: status and schedule strings, wait and interval
 * times, a completion marker, retry counts, the result video's url, duration and size, a failure
 * reason and a list of storyboard image entries. Most values are strings kept exactly as received.
 * The integer haveSubtitle becomes a boolean only inside getIsHaveSubtitle. canRetry, taskStatus,
 * totalStoryboardNum, videoSize and failReason have no accessors and are read through the public
 * fields.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class VideoScheduleBean {

  public boolean slowDecimalPoint;
  public int haveSubtitle;//1.带字幕
  public int canRetry;
  public int taskStatus;
  public int totalStoryboardNum; //分镜总数

  public int retryNum;
  public String status;
  public String schedule;
  public String scheduleImgUrl;
  public String waitTime;
  public String intervalTime;
  /**
   * A String, not a boolean, so getIsOver returns the text unchanged and callers compare the value
   * themselves.
   */
  public String isOver;
  public String promptContent;
  public String videoUrl;
  public String duration;
  public String moveDistance;
  public String videoSize;


  public String failReason;

  /**
   * Stays null until set; the getter hands back the same list reference without copying it.
   */
  public List<StoryBoardImgBean> storyboardImgListResps;

  public List<StoryBoardImgBean> getStoryboardImgListResps() {
    return storyboardImgListResps;
  }

  public void setStoryboardImgListResps(
      List<StoryBoardImgBean> storyboardImgListResps) {
    this.storyboardImgListResps = storyboardImgListResps;
  }

  public String getScheduleImgUrl() {
    return scheduleImgUrl;
  }

  public void setScheduleImgUrl(String scheduleImgUrl) {
    this.scheduleImgUrl = scheduleImgUrl;
  }

  public String getMoveDistance() {
    return moveDistance;
  }

  public void setMoveDistance(String moveDistance) {
    this.moveDistance = moveDistance;
  }

  public String getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getSchedule() {
    return schedule;
  }

  public void setSchedule(String schedule) {
    this.schedule = schedule;
  }

  public String getIsOver() {
    return isOver;
  }

  public boolean isSlowDecimalPoint() {
    return slowDecimalPoint;
  }

  /**
   * True only when haveSubtitle is exactly 1; for example 0 or 2 both give false.
   */
  public boolean getIsHaveSubtitle() {
    return haveSubtitle==1?true:false;
  }

  public void setSlowDecimalPoint(boolean slowDecimalPoint) {
    this.slowDecimalPoint = slowDecimalPoint;
  }

  public void setIsOver(String isOver) {
    this.isOver = isOver;
  }

  public String getIntervalTime() {
    return intervalTime;
  }

  public void setIntervalTime(String intervalTime) {
    this.intervalTime = intervalTime;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public String getWaitTime() {
    return waitTime;
  }

  public void setWaitTime(String waitTime) {
    this.waitTime = waitTime;
  }

  public String getPromptContent() {
    return promptContent;
  }

  public void setPromptContent(String promptContent) {
    this.promptContent = promptContent;
  }

  public int getRetryNum() {
    return retryNum;
  }

  public void setRetryNum(int retryNum) {
    this.retryNum = retryNum;
  }
}
