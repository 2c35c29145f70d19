/*
 * Serializable bean for a response whose result is a flat list of tag strings, next to a numeric
 * code and an untyped message, all reached through plain getters and setters.
 */
package com.lorvozo.libaippt.entities;

import java.io.Serializable;
import java.util.List;

public class PowerPointTemplateTagsEntity implements Serializable {

    private Integer code;
    private Object msg;
    private List<String> result;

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

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
