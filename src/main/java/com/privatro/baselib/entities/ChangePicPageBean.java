/*
 * Pairs a requestType with a status code; the public fields and the plain getters and setters
 * reach the same values.
 */
package com.privatro.baselib.entities;

public class ChangePicPageBean {
    public int requestType;
    public int status;

    public int getRequestType() {
        return requestType;
    }

    public int getStatus() {
        return status;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

//    status ： 1-生成失败，2-生成成功，3-审核不通过
}
