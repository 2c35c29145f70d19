/*
 * Holds a flat set of public track fields with no behavior, covering the same track data as
 * MusicListBean plus must and labelContent; all values are set and read directly.
 */
package com.privatro.libaimusic.entities;

public class MusicRetryBackEntity {
    public String addTime;
    public int id;
    public int audioLikeOrDislike;
    public String audioUrl;
    public int duration;
    public String prompt;
    public int promptLikeOrDislike;
    public int status;
    public String tags;
    public String taskId;
    public String title;
    public int absoluteMusic;
    public int must;
    public String coverUrl;
    public String rhythm;
    public String inspiration;
    public String instrument;
    public String timbre;
    public String musicGenre;
    public String musicEmotions;
    public String labelContent;
}
