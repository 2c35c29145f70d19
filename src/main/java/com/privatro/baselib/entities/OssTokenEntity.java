/*
 * Holds a response with a code, a message and a result carrying an access key id, an access key
 * secret, an expiration and a security token. All fields are private with plain accessors, and
 * nothing is validated or defaulted.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class OssTokenEntity implements Serializable {

    /**
     * An Integer, so it may be null, and comparing it with an int would then throw
     * NullPointerException on unboxing.
     */
    private Integer code;
    /**
     * Typed as Object, so it can hold a value of any type.
     */
    private Object msg;
    private ResultBean result;

    public Integer getCode() {
        return code;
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

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String accessKeyId;
        private String accessKeySecret;
        /**
         * Kept as a raw string; nothing in this class parses it or compares it with the current
         * time.
         */
        private String expiration;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
