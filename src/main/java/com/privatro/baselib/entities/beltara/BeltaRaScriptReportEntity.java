/*
 * Read-only holder for the list of task entries the server returns, each nested TaskListBean
 * exposing its fields only through getters. taskList stays null until something fills it, so
 * callers should check it before iterating.
 */
package com.privatro.baselib.entities.beltara;

import java.util.List;

/**
 * Answer to starting a music task or reporting its script: the tasks the server made, two songs
 * for one script.
 */
public class BeltaRaScriptReportEntity {

    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public static class TaskListBean {
        private int id;
        private String taskId;
        private String title;
        private String audioUrl;
        private String coverUrl;
        private List<String> tags;
        private int duration;
        private int absoluteMusic;
        /**
         * This is an Integer rather than an int like the other numeric fields, so it can be null
         * instead of defaulting to 0.
         */
        private Integer audioLikeOrDislike;

        public int getId() {
            return id;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getDuration() {
            return duration;
        }

        public int getAbsoluteMusic() {
            return absoluteMusic;
        }

        public Integer getAudioLikeOrDislike() {
            return audioLikeOrDislike;
        }
    }
}
