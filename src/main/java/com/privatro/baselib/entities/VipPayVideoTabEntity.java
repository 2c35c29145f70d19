/*
 * Holds a tab's aiType, name, tag resource, selected-state resource and audio flag, filled in by
 * one of four constructors. Each constructor sets aiType, tabName and tabTagRes.
 */
package com.privatro.baselib.entities;

public class VipPayVideoTabEntity {
  public int tabTagRes;
  public String tabName;
  public int tabTabSelectedRes;
  public boolean isHadAudio;
  public int aiType;

  /**
   * isHadAudio is set to false and tabTabSelectedRes stays 0.
   */
  public VipPayVideoTabEntity(int aiType, String tabName,int tabTagRes) {
    this.aiType = aiType;
    this.tabName = tabName;
    this.tabTagRes = tabTagRes;
    this.isHadAudio = false;
  }

  /**
   * tabTabSelectedRes stays 0 with this constructor.
   */
  public VipPayVideoTabEntity(int aiType, String tabName,int tabTagRes,boolean isHadAudio) {
    this.aiType = aiType;
    this.tabName = tabName;
    this.tabTagRes = tabTagRes;
    this.isHadAudio = isHadAudio;
  }

  /**
   * isHadAudio is false here; use the five-argument constructor to set it.
   */
  public VipPayVideoTabEntity(int aiType, String tabName, int tabTagRes, int tabTabSelectedRes) {
    this.aiType = aiType;
    this.tabName = tabName;
    this.tabTagRes = tabTagRes;
    this.tabTabSelectedRes = tabTabSelectedRes;
    this.isHadAudio = false;
  }

  public VipPayVideoTabEntity(int aiType, String tabName, int tabTagRes, int tabTabSelectedRes, boolean isHadAudio) {
    this.aiType = aiType;
    this.tabName = tabName;
    this.tabTagRes = tabTagRes;
    this.tabTabSelectedRes = tabTabSelectedRes;
    this.isHadAudio = isHadAudio;
  }
}
