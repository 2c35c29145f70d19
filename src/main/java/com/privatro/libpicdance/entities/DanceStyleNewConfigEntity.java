/*
 * Wraps a code, two message fields and a list of ResultBean groups, each group holding its own
 * list of DanceStyleConfigEntity styles. Both levels are serializable beans with only getters and
 * setters, and every field stays null until set.
 */
package com.privatro.libpicdance.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 歌舞风格实体
 */
public class DanceStyleNewConfigEntity implements Serializable {

    /**
     * A boxed Integer: while unset it is null, and unboxing it, as in comparing with an int,
     * throws NullPointerException.
     */
    private Integer code;
    /**
     * Typed Object, like msg, so a cast is needed before use as text.
     */
    private Object enMsg;
    private Object msg;
    private List<ResultBean> result;

    public Integer getCode() {
        return code;
    }

    public Object getEnMsg() {
        return enMsg;
    }

    public Object getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<ResultBean> getResult() {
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

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private Integer dirId;
        private String name;
        private Integer sortId;
        private List<DanceStyleConfigEntity> styleVOList;

        public Integer getDirId() {
            return dirId;
        }

        public String getName() {
            return name;
        }

        public Integer getSortId() {
            return sortId;
        }

        public List<DanceStyleConfigEntity> getStyleVOList() {
            return styleVOList;
        }

        public void setDirId(Integer dirId) {
            this.dirId = dirId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSortId(Integer sortId) {
            this.sortId = sortId;
        }

        public void setStyleVOList(List<DanceStyleConfigEntity> styleVOList) {
            this.styleVOList = styleVOList;
        }

    }
}
