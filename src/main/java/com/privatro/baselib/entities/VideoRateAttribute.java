/*
 * Pairs a video id with an integer rate through plain getters and setters; both are 0 until set.
 */
package com.privatro.baselib.entities;

public class VideoRateAttribute {

  private long videoId;

  private int rate;

  public VideoRateAttribute() {
  }

  public int getRate() {
    return rate;
  }

  public long getVideoId() {
    return videoId;
  }

  public void setRate(int rate) {
    this.rate = rate;
  }

  public void setVideoId(long videoId) {
    this.videoId = videoId;
  }
}
