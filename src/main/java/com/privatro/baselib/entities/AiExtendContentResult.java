/*
 * Holds a response envelope whose result wraps a list of recommended strings, as in the sample
 * above.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 扩展内容
 */
public class AiExtendContentResult implements Serializable {

    /**
     * code : 200
     * msg : 请求成功
     * result : {"recommend":["甜美治愈羊毛桃"]}
     */

    private Integer code;
    private Object msg;
    private ResultBean result;

    public Integer getCode() {
        return code;
    }

    public Object getMsg() {
        // Returns an empty string in place of null, so getMsg never yields null, although getCode
        // and getResult can.
        return msg == null ? "" : msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Null until setRecommend is called, because no default list is created.
         */
        private List<String> recommend;

        public List<String> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<String> recommend) {
            this.recommend = recommend;
        }
    }
}
