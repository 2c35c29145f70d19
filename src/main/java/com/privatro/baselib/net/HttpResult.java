/*
 * Generic response wrapper: status code, message, isUpdate flag and a typed result payload.
 */
package com.privatro.baselib.net;

public class HttpResult<T> {
    public int isUpdate;
    public String msg;
    public int code;
    public T result;
}
