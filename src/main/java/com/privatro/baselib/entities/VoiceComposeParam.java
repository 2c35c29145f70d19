/*
 * Groups a voice file name, source content, voice type and storyboard id, with getters and
 * setters. The strings are null and storyboardID is 0 until they are set. No field is checked, so
 * callers must fill in what they need before use.
 */
package com.privatro.baselib.entities;

public class VoiceComposeParam {
  public String voiceFileName;
  public String fromContent;
  public String voiceType;
  public long storyboardID;

  public String getFromContent() {
    return fromContent;
  }

  public long getStoryboardID() {
    return storyboardID;
  }

  public String getVoiceFileName() {
    return voiceFileName;
  }

  public String getVoiceType() {
    return voiceType;
  }

  public void setFromContent(String fromContent) {
    this.fromContent = fromContent;
  }

  public void setStoryboardID(long storyboardID) {
    this.storyboardID = storyboardID;
  }

  public void setVoiceFileName(String voiceFileName) {
    this.voiceFileName = voiceFileName;
  }

  public void setVoiceType(String voiceType) {
    this.voiceType = voiceType;
  }
}
