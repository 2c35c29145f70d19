/*
 * Holds a detail response envelope: a code, two messages typed Object and one ResultBean. The
 * ResultBean carries the detail's text settings, a cover URL, a boxed id and three string lists,
 * each behind a get/set pair. Only one of those lists is created up front, so the others and every
 * other field read as null until they are set.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
*
*灵感工坊的详情实体
*/
public class AiInspirationDetailEntity implements Serializable {

    /**
     * Boxed, so a missing code reads as null, and unboxing it then throws.
     */
    private Integer code;
    /**
     * Object-typed, like msg, so callers must check the runtime type before using either as text.
     */
    private Object enMsg;
    private Object msg;
    private ResultBean result;

    public Integer getCode() {
        return code;
    }

    public Object getEnMsg() {
        return enMsg;
    }

    public Object getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setEnMsg(Object enMsg) {
        this.enMsg = enMsg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String coverUrl;
        private String functionName;
        private String musicTag;
        private String prompts;
        /**
         * Boxed Integer, null until set.
         */
        private Integer sameId;
        private List<String> showList;
        private String size;
        private String style;
        private String styleStr;
        /**
         * Kept apart from threeImgPhonePath; nothing in this class keeps the two lists the same
         * length or in step.
         */
        private List<String> threeImg;
        private String title;
        private List<String> threeImgPhonePath;

        /**
         * Only threeImgPhonePath gets a list here, so its getter returns an empty list rather than
         * null until setThreeImgPhonePath replaces it; showList and threeImg stay null until they
         * are set.
         */
        public ResultBean() {
            threeImgPhonePath = new ArrayList<>();
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getFunctionName() {
            return functionName;
        }

        public String getMusicTag() {
            return musicTag;
        }

        public String getPrompts() {
            return prompts;
        }

        public Integer getSameId() {
            return sameId;
        }

        public List<String> getShowList() {
            return showList;
        }

        public String getSize() {
            return size;
        }

        public String getStyle() {
            return style;
        }

        public String getStyleStr() {
            return styleStr;
        }

        public List<String> getThreeImg() {
            return threeImg;
        }

        public List<String> getThreeImgPhonePath() {
            // Returns the stored list itself, so adding to the result changes this bean.
            return threeImgPhonePath;
        }

        public String getTitle() {
            return title;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public void setMusicTag(String musicTag) {
            this.musicTag = musicTag;
        }

        public void setPrompts(String prompts) {
            this.prompts = prompts;
        }

        public void setSameId(Integer sameId) {
            this.sameId = sameId;
        }

        public void setShowList(List<String> showList) {
            // Stores the caller's list reference, not a copy, so later changes by the caller show
            // here; setThreeImg works the same way.
            this.showList = showList;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setStyleStr(String styleStr) {
            this.styleStr = styleStr;
        }

        public void setThreeImg(List<String> threeImg) {
            this.threeImg = threeImg;
        }

        /**
         * Replaces the list built in the constructor; passing null makes the getter return null
         * from then on.
         */
        public void setThreeImgPhonePath(List<String> threeImgPhonePath) {
            this.threeImgPhonePath = threeImgPhonePath;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
