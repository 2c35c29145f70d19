/*
 * Holds the reply of a recording-to-text request: a status code, a message and a nested result
 * with the recognised text and an Integer times value. The nested bean is Serializable too, so the
 * whole object graph can be serialized together.
 */
package com.privatro.libaiperson.entities;

import java.io.Serializable;

/**
 * @des 录音转文字接口返回
 */

public class AiRecordTipEntity implements Serializable {

    private Integer code;
    private Object msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be built on its own by setters. It must be Serializable itself because the
     * outer class keeps it in a field.
     */
    public static class ResultBean implements Serializable {

        private String text;
        private Integer times;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getTimes() {
            return times;
        }

        public void setTimes(Integer times) {
            this.times = times;
        }
    }
}
