/*
 * Fixed error outcomes, each pairing a numeric code, -1 or 0, with a user-facing message.
 */
package com.privatro.baselib.net;

public enum HttpMsgConstant {
    NetworkError(-1,"网络出现异常，请稍后重试"),
    DataError(0,"数据解析异常，请稍后重试");

    public final int code;
    public final String msg;

    HttpMsgConstant(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
