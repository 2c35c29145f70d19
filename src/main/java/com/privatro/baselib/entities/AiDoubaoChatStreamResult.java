/*
 * Holds one chunk of a reply that arrives in parts: client id, content text, an end flag,
 * reasoning text and a finish reason, with accessors for the first three only.
 */
package com.privatro.baselib.entities;

//流式返回封装实体
public class AiDoubaoChatStreamResult {


    public String clientId;
    public String content;

    /**
     * Boxed, so it is null until set, and unboxing the result of getIsEnd() then throws.
     */
    public Boolean isEnd;

    public String reasoningContent;
    public String finishReason;

    public String getClientId() {
        return clientId;
    }

    public String getContent() {
        return content;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }
}
