package com.privatro.baselib.entities;

/**
 * 流式 AI接口 返回数据封装
 */
public class AiBornApiStreamResult {
    /**
     * One streamed piece of a reply; isEnd marks the final piece.
     */
    public String clientId;
    //返回码
    public int status;
    //内容
    public String content;
    //错误信息
    public String errorMsg;
    //是否结束
    public boolean isEnd;

    /**
     * The only getter; other fields are read directly.
     */
    public String getContent() {
        return content;
    }
}
