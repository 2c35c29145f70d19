/*
 * Holds one piece of a chat reply that arrives in parts: the text for this piece, its sentence_id,
 * an is_end flag, finish data and token usage.
 */
package com.privatro.baselib.entities;

/**
 * 请求到 AI 的结果(流式)
 */
public class AiBaiduChatStreamResult {

    public String id;
    public String object;
    public int created;
    public int sentence_id;
    public boolean is_end;
    public boolean is_truncated;
    public String result;
    public boolean need_clear_history;
    public String finish_reason;
    public UsageDTO usage;

    public static class UsageDTO {

        public int prompt_tokens;
        public int completion_tokens;
        public int total_tokens;
    }
}
