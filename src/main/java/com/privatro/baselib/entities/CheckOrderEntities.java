/*
 * Wraps a response made of a numeric code, two message fields typed as Object, and a nested
 * ResultBean with an id, points, a status, several counters and a brand string. Both classes are
 * Serializable with plain getters and setters, so an instance can be serialized whole with its
 * result.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class CheckOrderEntities implements Serializable {

    /**
     * Boxed, so a response without a code reads null rather than 0.
     */
    private Integer code;
    /**
     * Typed Object, so msg and enMsg can hold any value or null; callers must check the runtime
     * type before casting.
     */
    private Object msg;
    private Object enMsg;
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

    public Object getEnMsg() {
        return enMsg;
    }

    public void setEnMsg(Object enMsg) {
        this.enMsg = enMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable so that the outer object can be serialized together with its result.
     */
    public static class ResultBean implements Serializable {
        private String uniqueId;
        /**
         * A primitive int, so an unset value reads 0, unlike the boxed counters below, which read
         * null.
         */
        private int points;
        /**
         * status and the counters are boxed; unboxing any of them into an int while null throws
         * NullPointerException.
         */
        private Integer status;
        private Integer totalNum;
        private Integer canTryNum;
        private Integer canReplaceNum;
        private Integer totalCanReplaceNum;
        private String brand;

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        public Integer getCanTryNum() {
            return canTryNum;
        }

        public void setCanTryNum(Integer canTryNum) {
            this.canTryNum = canTryNum;
        }

        public Integer getCanReplaceNum() {
            return canReplaceNum;
        }

        public void setCanReplaceNum(Integer canReplaceNum) {
            this.canReplaceNum = canReplaceNum;
        }

        public Integer getTotalCanReplaceNum() {
            return totalCanReplaceNum;
        }

        public void setTotalCanReplaceNum(Integer totalCanReplaceNum) {
            this.totalCanReplaceNum = totalCanReplaceNum;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }
    }
}
