/*
 * Holds one task's track data and progress in public fields; taskStatus, canRetry and failReason
 * match the public fields on MusicListBean, whose checks read the same status codes.
 */
package com.privatro.libaimusic.entities;

public class MusicScheduleResult {
    public int audioLikeOrDislike;
    public String audioUrl;
    public String coverUrl;
    public int duration;
    public int id;
    public String prompt;
    public int promptLikeOrDislike;
    public int status;
    public String tags;
    public String taskId;
    public String title;
    public int absoluteMusic;
    public String instrument;
    public String rhythm;
    public String musicEmotions;
    public String musicGenre;
    public String timbre;
    public int taskStatus;//0制作中 50阶段完成，制作完成100 制作失败100以上
    public int canRetry;
    public String failReason;//失败原因
    public String inspiration;  //灵感来源
}
