/*
 * Holds a response code, a parameter value and a nested result with an ad type. All are ints, so
 * each reads 0 when it has not been set.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class OppoAIABean implements Serializable {

    private int code;
    private int paramvalue;
    private ResultDTO result;

    public int getCode() {
        return code;
    }

    public int getParamvalue() {
        return paramvalue;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setParamvalue(int paramvalue) {
        this.paramvalue = paramvalue;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Nested static class with a single int field and plain accessors.
     */
    public static class ResultDTO {

        private int adtype;

        public int getAdtype() {
            return adtype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }
    }
}
