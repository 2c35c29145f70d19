/*
 * Response wrapper like HttpResult, plus an args field of a second type.
 */
package com.privatro.baselib.net;

public class HttpArgResult<T,R> {
    public int isUpdate;
    public String msg;
    public int code;
    public T result;
    public R args;
}
