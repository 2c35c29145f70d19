/*
 * Bean for a response carrying a numeric code, a loosely typed message and a list of text
 * suggestions, reached through plain getters and setters.
 */
package com.lorvozo.libaippt.entities;

import java.io.Serializable;
import java.util.List;

public class PowerPointInspirationEntity implements Serializable {

    private Integer code;
    private Object msg;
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
     * One suggestion; PopPowerPointContent casts a clicked item's tag to this type and copies its
     * content into the input box.
     */
    public static class ResultBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
