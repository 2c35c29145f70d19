/*
 * Holds the reply of a text-generation request: an integer status code, Chinese and English error
 * messages, and the list of generated strings. Fields are reached only through the getters and
 * setters.
 */
package com.privatro.libaiperson.entities;

import java.io.Serializable;
import java.util.List;

/**
 * @des 生成文本接口返回
 * code		int		状态码	1成功
 * result		arr		文本数组
 * msg		string		中文报错
 * en_msg		string		英文报错
 */
public class AiMarkedWordsEntity implements Serializable {

    /**
     * Per the class doc, 1 means success; as an Integer it stays null until set.
     */
    private Integer code;
    /**
     * Typed as Object, as is enMsg, so callers must convert it before using it as text.
     */
    private Object msg;
    private Object enMsg;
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

    public Object getEnMsg() {
        return enMsg;
    }

    public void setEnMsg(Object enMsg) {
        this.enMsg = enMsg;
    }

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
