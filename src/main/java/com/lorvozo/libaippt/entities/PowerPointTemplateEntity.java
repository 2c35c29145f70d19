/*
 * Bean for a template list response: a code, an untyped message and a list of ResultBean entries,
 * each describing one template by ids, name, links, preview images and a selection flag. Both
 * levels are Serializable and expose plain getters and setters with no checks, so any field may be
 * null until it is set.
 */
package com.lorvozo.libaippt.entities;

import java.io.Serializable;
import java.util.List;

public class PowerPointTemplateEntity implements Serializable {

    private Integer code;
    private Object msg;
    /**
     * Stays null until setResult is called, so callers should check it before iterating.
     */
    private List<ResultBean> result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One template entry; it mixes the described template data with selectState, a flag kept for
     * the list that displays the entries.
     */
    public static class ResultBean  implements Serializable {

        private String coverUrl;
        private String taskId;
        private String templateId;
        private String templateName;
        private String templateUrl;
        private int v;
        private String videoUrl;
        /**
         * The getter returns the stored list itself, so changes made through it show up in this
         * entry.
         */
        private List<String> templateImgUrls;
        /**
         * Starts false, so a new entry counts as unselected until setSelectState(true) is called.
         */
        private boolean selectState = false;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        /**
         * The boolean getter uses the is prefix, so bean-style tools see a property named
         * selectState.
         */
        public boolean isSelectState() {
            return selectState;
        }

        public void setSelectState(boolean selectState) {
            this.selectState = selectState;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getTemplateUrl() {
            return templateUrl;
        }

        public void setTemplateUrl(String templateUrl) {
            this.templateUrl = templateUrl;
        }

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<String> getTemplateImgUrls() {
            return templateImgUrls;
        }

        public void setTemplateImgUrls(List<String> templateImgUrls) {
            this.templateImgUrls = templateImgUrls;
        }
    }
}
