/*
 * Holds a response with a code, a message and a list of like-status items, each pairing a task ID
 * with a like value. All fields are private with plain accessors, and nothing is checked or
 * defaulted.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class LikeStatusEntity implements Serializable {

    /**
     * An Integer, so it may be null, and unboxing it in a comparison with an int would then throw.
     */
    private Integer code;
    /**
     * Typed as Object, so it can hold a value of any type.
     */
    private Object msg;
    private List<LikeStatusItem> result;

    public Integer getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public List<LikeStatusItem> getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(List<LikeStatusItem> result) {
        this.result = result;
    }

    public static class LikeStatusItem {
        /**
         * An int, so it reads 0 until it is set.
         */
        private int likeOrDislike;
        private String taskId;

        public int getLikeOrDislike() {
            return likeOrDislike;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setLikeOrDislike(int likeOrDislike) {
            this.likeOrDislike = likeOrDislike;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }
}
